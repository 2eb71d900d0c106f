/*
 * Drives the theme the way a launcher would, entirely inside Robolectric's simulated application.
 * Two apps are used: the dialer, which the theme maps to a drawable, and a notes app given only a
 * device icon, so both paths of the home-screen icon appear in the output. Every result goes
 * through save. The broadcast round trip completes only because the receiver is registered before
 * sending and the main looper is idled afterwards.
 */
package fenrelia.sltheme.wizSL;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import fenrelia.icongenerator.config.AbstractConfig;

/**
 * The start: plays the launcher's part (run with mvn -B test -Dtest=LauncherExample). It asks the
 * theme for each kind of icon and the clock face, saves them as PNGs under target/launcher/, then
 * sends a layout change and prints the theme's reply. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    /**
     * Named equivalent of the tests' anonymous config: 0 selects the round layout, 1 the squared
     * one.
     */
    static class LauncherConfig extends AbstractConfig {
        final int layout;

        LauncherConfig(int layout) {
            this.layout = layout;
        }

        public int getLayout() { return layout; }
    }

    /**
     * A relative path, so the files land under the directory the run starts from.
     */
    private final File out = new File("target/launcher");

    private void save(String name, Bitmap bitmap) throws IOException {
        File file = new File(out, name + ".png");
        // try-with-resources closes the stream before file.length() is read, so the printed size
        // is the complete PNG; PNG is lossless and Android ignores the quality argument for it.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ", "
                + file.length() + " bytes)");
    }

    @Test
    public void run() throws IOException {
        // Must run before any save, otherwise FileOutputStream cannot create files in a missing
        // directory.
        out.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        IconMaker theme = new IconMaker(context);
        AbstractConfig round = new LauncherConfig(0), squared = new LauncherConfig(1);
        String[][] apps = {{"com.android.dialer", "com.android.dialer.main.impl.MainActivity"},
                {"com.example.notes", "com.example.notes.MainActivity"}};
        // the device's icon for the app that namefilter does not list
        shadowOf(context.getPackageManager()).addActivityIcon(new ComponentName(apps[1][0], apps[1][1]),
                context.getResources().getDrawable(android.R.drawable.ic_dialog_email, null));

        for (String[] app : apps) {
            save("home-round-" + app[0], theme.getHomeScreenAppIcon(IconMaker.OTHER, app[0], app[1], 0, 192, round));
            save("home-squared-" + app[0], theme.getHomeScreenAppIcon(IconMaker.OTHER, app[0], app[1], 0, 192, squared));
        }
        // The drawer icon is kept to serve later as the folder preview.
        Bitmap drawer = theme.getDrawerAppIcon(apps[0][0], apps[0][1], 0, 192);
        save("drawer-" + apps[0][0], drawer);

        Bitmap shortcut = IconMakerTest.greyWithRedDisc();
        save("shortcut-round-contacts", theme.getHomeScreenShortcutIcon(IconMaker.SHORTCUT, "com.android.contacts", shortcut, 1, 192, round));
        // Contacts is the package whose shortcut keeps its picture; notes is the one reduced to a
        // logo, on the squared home screen and in the drawer.
        save("shortcut-squared-notes", theme.getHomeScreenShortcutIcon(IconMaker.SHORTCUT, apps[1][0], shortcut, 2, 192, squared));
        save("shortcut-drawer-notes", theme.getDrawerShortcutIcon(apps[1][0], shortcut, 2, 192));

        save("folder-round-preview", theme.getFolderIcon(drawer, 192, round));
        save("folder-squared-preview", theme.getFolderIcon(drawer, 192, squared));
        save("folder-round-empty", theme.getFolderIcon(null, 192, round));
        save("folder-squared-empty", theme.getFolderIcon(null, 192, squared));

        CustomClockRender clock = new CustomClockRender(context);
        // Uses the current time, so the clock PNGs differ from run to run, unlike the fixed
        // instant in the clock test.
        Date now = new Date();
        save("clock-time", clock.createBitmapTime(400, 200, now));
        save("clock-date", clock.createBitmapDate(400, 200, context, now));

        // Registered before the broadcast so that the theme's reply, sent within the app, reaches
        // this printer.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent reply) {
                System.out.println("theme replied " + reply + " requester=" + reply.getStringExtra("requester")
                        + " placement=" + reply.getStringExtra("placement"));
            }
        }, new IntentFilter("fenrelia.icongenerator.igReadyForUpdatedIcons"), Context.RECEIVER_EXPORTED);
        System.out.println("sending fenrelia.smartlauncher.quickstartLayoutChanged");
        context.sendBroadcast(new Intent("fenrelia.smartlauncher.quickstartLayoutChanged"));
        // Broadcasts are queued on the main looper; idling it delivers the layout change to the
        // theme, and then its reply here, before run() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
