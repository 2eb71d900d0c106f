/*
 * Exercises the theme's icon maker by sampling single pixels of the bitmaps it returns for
 * 192-pixel icons. config builds a throwaway configuration whose layout picks the round (0) or
 * squared (1) home-screen style. greyWithRedDisc supplies a picture with a known background and
 * centre. assertNear compares colours with a tolerance for scaling and anti-aliasing, while exact
 * assertEquals is kept where a themed drawable or a flat fill is expected untouched.
 */
package fenrelia.sltheme.wizSL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenrelia.icongenerator.config.AbstractConfig;

@RunWith(RobolectricTestRunner.class)
public class IconMakerTest {
    static final String DIALER = "com.android.dialer", DIALER_MAIN = "com.android.dialer.main.impl.MainActivity";
    /**
     * Colours the tests expect at the centre of the matching bundled drawables and of the bundled
     * folder; changing those drawables means changing these values.
     */
    static final int IC_CALL = 0xFF43A047, IC_MUSIC = 0xFFFF7043, IC_CAMERA = 0xFFE53935, IC_MAIL = 0xFF00897B;
    static final int FOLDER = 0xFFFFB300, GREY = 0xFF808080;
    private final Context context = RuntimeEnvironment.getApplication();
    private final IconMaker maker = new IconMaker(context);

    static AbstractConfig config(int layout) {
        return new AbstractConfig() {
            public int getLayout() { return layout; }
        };
    }

    /** A grey square with a red disc in the middle, as a shortcut or app icon. */
    static Bitmap greyWithRedDisc() {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawCircle(48, 48, 20, red);
        return bitmap;
    }

    /**
     * Sums the red, green and blue differences and ignores alpha; for example 0xFFFF0000 against
     * 0xFFF01008 differs by 15 + 16 + 8 = 39 and fails the limit of 30.
     */
    static void assertNear(int expected, int actual) {
        int distance = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected), distance <= 30);
    }

    @Test
    public void roundAppIconTakesDiscFromDefaultIconAndThemedIconInMiddle() {
        Bitmap red = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The shadow package manager makes this solid red bitmap the activity's icon, so the
        // default icon looked up for this component is solid red.
        shadowOf(context.getPackageManager()).addActivityIcon(new ComponentName("com.example", "com.example.Main"),
                new BitmapDrawable(context.getResources(), red));

        // the action argument names the themed icon
        Bitmap icon = maker.getHomeScreenAppIcon(IconMaker.DIAL, "com.example", "com.example.Main", 0, 192,
                config(0));
        // This sample is near the left edge at mid-height, away from the centred themed icon, so
        // it must show the default icon's colour.
        assertNear(Color.RED, icon.getPixel(10, 96));
        assertEquals(IC_CALL, icon.getPixel(96, 96));
        // without a themed icon the red default icon is reduced to its logo: nothing, so the disc shows
        icon = maker.getHomeScreenAppIcon(IconMaker.OTHER, "com.example", "com.example.Main", 0, 192,
                config(0));
        assertNear(Color.RED, icon.getPixel(96, 96));
    }

    @Test
    public void squaredIconsKeepCornersClearAndHoldThemedIcon() {
        Bitmap home = maker.getHomeScreenAppIcon(IconMaker.MUSIC, "com.example", "com.example.Main", 0, 192,
                config(1));
        Bitmap drawer = maker.getDrawerAppIcon(DIALER, DIALER_MAIN, 0, 192);
        for (Bitmap icon : new Bitmap[]{home, drawer}) {
            // Both styles must leave the extreme corners fully transparent yet be opaque 5 pixels
            // below the top edge at mid-width.
            assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
            assertEquals(0, Color.alpha(icon.getPixel(191, 191)));
            assertEquals(255, Color.alpha(icon.getPixel(96, 5)));
        }
        assertNear(IC_MUSIC, home.getPixel(96, 96));
        assertNear(IC_CALL, drawer.getPixel(96, 96));
    }

    @Test
    public void contactShortcutKeepsPictureOtherIsReducedToLogo() {
        Bitmap shortcut = greyWithRedDisc();
        // A contacts shortcut keeps its grey background; for any other package the background is
        // removed, so the same sample must no longer be exactly grey.
        assertNear(GREY, maker.getDrawerShortcutIcon("com.android.contacts", shortcut, 1, 192).getPixel(45, 45));
        assertNotEquals(GREY, maker.getDrawerShortcutIcon("com.example", shortcut, 1, 192).getPixel(45, 45));

        AbstractConfig round = config(0);
        assertNear(GREY, maker.getHomeScreenShortcutIcon(IconMaker.SHORTCUT, "com.android.contacts", shortcut, 1, 192, round)
                .getPixel(40, 40));
        // On the round home screen a non-contacts shortcut shows red where the contacts one shows
        // grey.
        assertNear(Color.RED, maker.getHomeScreenShortcutIcon(IconMaker.SHORTCUT, "com.example", shortcut, 1, 192, round)
                .getPixel(40, 40));
        // layout 1 goes to the drawer's squircle
        Bitmap squared = maker.getHomeScreenShortcutIcon(IconMaker.SHORTCUT, "com.android.contacts", shortcut, 1, 192,
                config(1));
        assertEquals(0, Color.alpha(squared.getPixel(0, 0)));
        assertNear(GREY, squared.getPixel(45, 45));
    }

    @Test
    public void folderIconDrawsPreviewOrBundledFolder() {
        for (int layout : new int[]{0, 1}) {
            // With no preview, the bundled folder shows its own colour at the centre; a preview,
            // here solid blue, must cover the centre in both layouts.
            assertEquals(FOLDER, maker.getFolderIcon(null, 192, config(layout)).getPixel(96, 96));
            Bitmap preview = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            preview.eraseColor(Color.BLUE);
            assertEquals(Color.BLUE, maker.getFolderIcon(preview, 192, config(layout)).getPixel(96, 96));
        }
    }

    @Test
    public void themedIconLookup() {
        assertEquals("ic_call", maker.getResourceFileName(DIALER, DIALER_MAIN));
        // The lookup needs the exact component: another activity of the same package yields an
        // empty name, not null.
        assertEquals("", maker.getResourceFileName(DIALER, "com.android.dialer.Other"));

        // The action wins over the component: EMAIL gives the mail icon even for the dialer's main
        // activity. OTHER falls back to the component's mapping, and an unlisted component gives
        // null.
        assertEquals(IC_MAIL, maker.getIcon(IconMaker.EMAIL, DIALER, DIALER_MAIN, 0, 48).getPixel(24, 24));
        assertEquals(IC_CAMERA, maker.getIcon(IconMaker.OTHER, "com.android.camera2", "com.android.camera.CameraLauncher", 0, 48)
                .getPixel(24, 24));
        assertNull(maker.getIcon(IconMaker.OTHER, "com.example", "com.example.Main", 0, 48));
    }

    @Test
    public void gradientSeedPicksOrientationAndTenthSeedIsFlatWhite() {
        assertEquals(GradientDrawable.Orientation.TL_BR, ((GradientDrawable) maker.createGradient(Color.RED, 1)).getOrientation());
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, ((GradientDrawable) maker.createGradient(Color.RED, 51)).getOrientation());
        assertEquals(GradientDrawable.Orientation.TR_BL, ((GradientDrawable) maker.createGradient(Color.RED, 99)).getOrientation());
        // Seed -51 must give the same orientation as 51.
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, ((GradientDrawable) maker.createGradient(Color.RED, -51)).getOrientation());

        // Seed 20 yields a gradient whose two colours are both white, although red was passed.
        int[] flat = ((GradientDrawable) maker.createGradient(Color.RED, 20)).getColors();
        assertEquals(Color.WHITE, flat[0]);
        assertEquals(Color.WHITE, flat[1]);
    }
}
