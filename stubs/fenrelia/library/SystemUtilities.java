// Stand-in for the maker's helper library (not to be had here), written from what the theme calls.
package fenrelia.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SystemUtilities {
    /**
     * The component's icon from the package manager, else its app's icon, else the system's
     * default activity icon, so that callers never get null. The id and mode are not used here.
     */
    public static Drawable getDefaultIcon(Context context, String packageName, String className, int id, int mode) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getActivityIcon(new ComponentName(packageName, className));
        } catch (PackageManager.NameNotFoundException e) {
            // no such activity: try the app
        }
        if (icon == null) {
            try {
                icon = pm.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // no such app: the system default below
            }
        }
        return icon != null ? icon : pm.getDefaultActivityIcon();
    }

    /** The visible content's bounding box scaled, aspect kept, to fill a bitmap of the same size, centred. */
    public static Bitmap normalize(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        Rect box = new Rect(w, h, 0, 0);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if (pixels[y * w + x] >>> 24 != 0)
                    box.union(x, y, x + 1, y + 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (box.isEmpty())
            return out;
        float scale = Math.min(w / (float) box.width(), h / (float) box.height());
        int dw = Math.round(box.width() * scale), dh = Math.round(box.height() * scale);
        Rect dst = new Rect((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        new Canvas(out).drawBitmap(src, box, dst, paint);
        return out;
    }
}
