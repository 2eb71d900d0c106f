// Stand-in for the maker's helper library (not to be had here), written from what the theme calls.
package fenrelia.library;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class GraphicLibrary {
    /** How far, summed over red, green and blue, a colour may be from the background's. */
    private static final int BACKGROUND_TOLERANCE = 48;

    /**
     * A same-size copy in which the icon's background, its most common opaque colour and the
     * colours near it, becomes transparent, leaving the logo.
     */
    public static Bitmap extractLogo(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<Integer, Integer> counts = new HashMap<>();
        int background = 0, most = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) != 255)
                continue;
            int n = counts.merge(pixel, 1, Integer::sum);
            if (n > most) {
                most = n;
                background = pixel;
            }
        }
        if (most > 0) {
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int distance = Math.abs(Color.red(p) - Color.red(background))
                        + Math.abs(Color.green(p) - Color.green(background))
                        + Math.abs(Color.blue(p) - Color.blue(background));
                if (Color.alpha(p) != 0 && distance <= BACKGROUND_TOLERANCE)
                    pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** A same-size copy drawn over a blurred shadow of its alpha in color, shifted by dx, dy. */
    public static Bitmap addShadow(Bitmap src, int color, int radius, int dx, int dy) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setColor(color);
        if (radius > 0)
            shadow.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(src.extractAlpha(), dx, dy, shadow);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
