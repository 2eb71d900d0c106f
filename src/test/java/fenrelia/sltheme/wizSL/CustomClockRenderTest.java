/*
 * Checks the theme's clock renderer under Robolectric. Both bitmaps must contain solid white text,
 * and each bitmap object is reused until the text it shows changes. Object identity (assertSame)
 * rather than pixels therefore tells whether a redraw happened. The tests share one renderer and
 * one fixed instant, so results do not depend on the current time.
 */
package fenrelia.sltheme.wizSL;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CustomClockRenderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CustomClockRender render = new CustomClockRender(context);
    private final Date noon = new Date(1_700_000_000_000L);

    /**
     * Only an exact opaque white pixel counts, so anti-aliased glyph edges alone would not pass;
     * one solid pixel anywhere is enough.
     */
    static boolean holdsWhiteText(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels)
            if (pixel == 0xFFFFFFFF)
                return true;
        return false;
    }

    @Test
    public void timeAndDateAreWhiteText() {
        Bitmap time = render.createBitmapTime(400, 200, noon);
        Bitmap date = render.createBitmapDate(400, 200, context, noon);
        assertTrue(time.getWidth() > time.getHeight());
        assertTrue(holdsWhiteText(time));
        assertTrue(holdsWhiteText(date));
    }

    @Test
    public void bitmapsAreRedrawnOnlyWhenTheirTextChanges() {
        Bitmap time = render.createBitmapTime(400, 200, noon);
        Bitmap date = render.createBitmapDate(400, 200, context, noon);
        // One second later the time text is expected to be unchanged, so the same bitmap must come
        // back, while a minute later it must be redrawn; the date must survive a minute and change
        // after a day.
        assertSame(time, render.createBitmapTime(400, 200, new Date(noon.getTime() + 1000)));
        assertNotSame(time, render.createBitmapTime(400, 200, new Date(noon.getTime() + 60_000)));
        assertSame(date, render.createBitmapDate(400, 200, context, new Date(noon.getTime() + 60_000)));
        assertNotSame(date, render.createBitmapDate(400, 200, context, new Date(noon.getTime() + 86_400_000)));
    }
}
