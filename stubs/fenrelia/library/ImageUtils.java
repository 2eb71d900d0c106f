// Stand-in for the maker's helper library (not to be had here), written from what the theme calls.
package fenrelia.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class ImageUtils {
    /** The drawable drawn into a size x size bitmap. */
    public static Bitmap rasterize(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
