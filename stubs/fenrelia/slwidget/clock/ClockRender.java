// Stand-in for the launcher's plug-in API (not to be had here): the renderer that the launcher's
// clock widget loads from a theme.
package fenrelia.slwidget.clock;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Date;

public abstract class ClockRender {
    protected final Context context;

    public ClockRender(Context context) {
        this.context = context;
    }

    public abstract Bitmap createBitmapTime(int width, int height, Date date);

    public abstract Bitmap createBitmapDate(int width, int height, Context context, Date date);
}
