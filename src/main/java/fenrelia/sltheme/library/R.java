package fenrelia.sltheme.library;

public final class R {
    public static final class array {
        public static final int bubblecolors = 2130903040;
        public static final int bubblelayouts = 2130903041;
        public static final int bubblenames = 2130903042;
        public static final int bubblepaddings = 2130903044;
        public static final int bubbleresources = 2130903045;
        public static final int clockcolors = 2130903046;
        public static final int clockfonts = 2130903047;
        public static final int clocknames = 2130903048;
        public static final int clockpreviews = 2130903049;
        public static final int clockshadows = 2130903050;
    }

    public static final class color {
        public static final int accent_color = 2131099672;
        public static final int bg_icon_focused = 2131099682;
        public static final int bg_icon_pressed = 2131099683;
        public static final int primary = 2131099747;
        public static final int text_button = 2131099770;
    }

    public static final class drawable {
        public static final int act_add = 2131230848;
        public static final int act_add_pressed = 2131230849;
        public static final int act_drawer = 2131230850;
        public static final int act_drawer_png = 2131230851;
        public static final int act_drawer_pressed = 2131230852;
        public static final int act_drawer_pressed_png = 2131230853;
        public static final int act_return = 2131230854;
        public static final int act_return_pressed = 2131230855;
        public static final int act_widget = 2131230856;
        public static final int act_widget_png = 2131230857;
        public static final int act_widget_pressed = 2131230858;
        public static final int act_widget_pressed_png = 2131230859;
        public static final int b_add = 2131231250;
        public static final int b_drawer = 2131231252;
        public static final int b_return = 2131231256;
        public static final int b_widget = 2131231258;
        public static final int btn_flat_normal = 2131231526;
        public static final int btn_flat_pressed = 2131231527;
        public static final int btn_flat_selector = 2131231528;
        public static final int cat_selected = 2131231679;
        public static final int cat_selected_b = 2131231680;
        public static final int cat_selected_l = 2131231681;
        public static final int cat_selector = 2131231682;
        public static final int cat_selector_b = 2131231683;
        public static final int cat_selector_l = 2131231684;
        public static final int grid_focused = 2131232906;
        public static final int grid_pressed = 2131232907;
        public static final int grid_selector = 2131232908;
        public static final int ic_arrow_back = 2131233111;
        public static final int preview_shadow = 2131234523;
    }

    public static final class id {
        public static final int back = 2131296292;
        public static final int buttonsPanel = 2131296297;
        public static final int getSL = 2131296339;
        public static final int preview = 2131296375;
        public static final int rateTheme = 2131296379;
        public static final int removeAfterApply = 2131296380;
        public static final int rotateWithActivity = 2131296385;
        public static final int title = 2131296434;
        public static final int wallpaper = 2131296452;
    }

    public static final class integer {
        public static final int SLtheme_version = 2131361792;
        public static final int bubblecolor = 2131361797;
        public static final int bubblepadding = 2131361798;
        public static final int drawer_background = 2131361802;
        public static final int layout_flower = 2131361811;
        public static final int layout_grid = 2131361812;
        public static final int min_version = 2131361813;
        public static final int quickstartLayout = 2131361814;
        public static final int searchbarDividerColor = 2131361815;
        public static final int translucentDecors = 2131361819;
    }

    public static final class layout {
        public static final int activity_no_sl = 2131427357;
    }

    public static final class string {
        public static final int app_name = 2131623967;
        public static final int applyTheme = 2131623970;
        public static final int clockcolor = 2131623975;
        public static final int clockshadow = 2131623976;
        public static final int downloadSLFree = 2131623978;
        public static final int rateUs = 2131623986;
        public static final int removeAfterApply = 2131623987;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131689478;
        public static final int AppTheme = 2131689479;
        public static final int AppThemeButton = 2131689483;
    }
}
