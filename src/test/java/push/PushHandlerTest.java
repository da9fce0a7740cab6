/*
 * Checks under Robolectric, where the Application is created before each test, what the app's
 * start-up handed the push SDK class c3_2. It then checks that handling a queued notification ends
 * in SplashActivity being started.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.onesignal.OSNotification;
import com.onesignal.c3_2;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushHandlerTest {
    @Test
    public void openedNotificationLaunchesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's Application.onCreate has handed the push SDK its opened handler.
        assertTrue(c3_2.n instanceof PushHandler);
        // The expected id is read from the onesignal_app_id resource rather than written out, so
        // the test holds for whatever id the build supplies.
        assertEquals(app.getString(cib.org.splashexpansion.R.string.onesignal_app_id), c3_2.appId);
        // The payload is empty, so the expected launch cannot depend on anything carried in the
        // notification.
        c3_2.pending.add(new OSNotification(new JSONObject()));
        c3_2.h();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals("cib.org.splashexpansion.SplashActivity", launch.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, so the bit is checked as well as the target class.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
