// Stand-in for the launcher's plug-in API (not to be had here): the clock widget's unit helper.
package fenrelia.slwidget.clock;

import android.content.res.Resources;

public class tool {
    /** Density-independent pixels to pixels on this display. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
