// Stand-in for the maker's icon-pack library (not to be had here), written from what the theme
// calls: looks a component up in the app's res/xml/namefilter.xml.
package fenrelia.whiteIconPack;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class XMLParser {
    private static XMLParser instance;
    private final Context context;

    private XMLParser(Context context) {
        this.context = context;
    }

    public static synchronized XMLParser getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new XMLParser(context.getApplicationContext());
        return instance;
    }

    /** The drawable that namefilter maps the component to, drawn at w x h; null when none. */
    public Bitmap getIcon(String packageName, String className, int id, int w, int h) {
        Resources res = context.getResources();
        String component = new ComponentName(packageName, className).toString();
        String drawable = null;
        try (XmlResourceParser xml = res.getXml(
                res.getIdentifier("namefilter", "xml", context.getPackageName()))) {
            for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT && drawable == null;
                    event = xml.next()) {
                if (event == XmlResourceParser.START_TAG && component.equals(xml.getAttributeValue(null, "component")))
                    drawable = xml.getAttributeValue(null, "drawable");
            }
        } catch (Exception e) {
            Log.e("XMLParser", "namefilter unreadable", e);
            return null;
        }
        int resId = drawable == null ? 0 : res.getIdentifier(drawable, "drawable", context.getPackageName());
        if (resId == 0)
            return null;
        Drawable icon = res.getDrawable(resId, null);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, w, h);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
