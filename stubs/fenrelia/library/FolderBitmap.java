// Stand-in for the maker's helper library (not to be had here), written from what the theme calls.
package fenrelia.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The launcher's folder preview, drawn into a folder icon. */
public class FolderBitmap {
    private final Bitmap preview;

    public FolderBitmap(Bitmap preview) {
        this.preview = preview;
    }

    /** The preview scaled to size x size in the middle of the canvas, over a shadow shadow pixels deep. */
    public void draw(Canvas canvas, int size, int shadow) {
        Bitmap scaled = Bitmap.createScaledBitmap(preview, size, size, true);
        Bitmap shadowed = GraphicLibrary.addShadow(scaled, 0x55000000, shadow, 0, shadow);
        canvas.drawBitmap(shadowed, (canvas.getWidth() - size) / 2f, (canvas.getHeight() - size) / 2f,
                new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
