// Stand-in for the launcher's plug-in API (not to be had here): the icon maker that the launcher
// loads from a theme and calls for each icon it shows.
package fenrelia.icongenerator;

import android.graphics.Bitmap;

import fenrelia.icongenerator.config.AbstractConfig;

public interface IconMakerInterface {
    Bitmap getHomeScreenAppIcon(int action, String packageName, String className, int id, int width,
            AbstractConfig config);

    Bitmap getHomeScreenShortcutIcon(int action, String packageName, Bitmap original, int id, int width,
            AbstractConfig config);

    Bitmap getFolderIcon(Bitmap base, int width, AbstractConfig config);

    Bitmap getDrawerAppIcon(String packageName, String className, int id, int width);

    Bitmap getDrawerShortcutIcon(String packageName, Bitmap original, int id, int width);

    Bitmap getCategoryIcon(String name);
}
