/*
 * Checks the theme's broadcast handling: a layout change sent to the app must be answered with a
 * ready-for-updated-icons broadcast naming this theme and the home screen, and any other action
 * must send nothing.
 */
package fenrelia.sltheme.wizSL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class updateIconsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void layoutChangeIsAnsweredWithReadyForUpdatedIcons() {
        app.sendBroadcast(new Intent("fenrelia.smartlauncher.quickstartLayoutChanged"));
        shadowOf(Looper.getMainLooper()).idle();

        // The recorded list also holds the test's own trigger, so the reply is taken as the last
        // entry.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("fenrelia.icongenerator.igReadyForUpdatedIcons", reply.getAction());
        assertEquals("fenrelia.sltheme.wizSL", reply.getStringExtra("requester"));
        assertEquals("homescreen", reply.getStringExtra("placement"));
    }

    @Test
    public void otherIntentsAreOnlyLogged() {
        // Calling onReceive directly skips dispatch, so an empty record shows the receiver itself
        // sent nothing.
        new updateIcons().onReceive(app, new Intent("fenrelia.smartlauncher.somethingElse"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
