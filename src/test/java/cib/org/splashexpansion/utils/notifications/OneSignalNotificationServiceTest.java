/*
 * Checks the push notification extension named in the app manifest. The extension is found by its
 * meta-data key, created reflectively through its no-argument constructor and handed a received
 * event. It must complete that event with the same notification and an untouched payload.
 */
package cib.org.splashexpansion.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneSignalNotificationServiceTest {
    @Test
    public void completesTheNotificationUnchanged() throws Exception {
        // The payload carries a level as a string, the same text the last assertion compares
        // against.
        OSNotification notification = new OSNotification(new JSONObject("{\"level\":\"12\"}"));
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        // The push SDK finds the service through the manifest's meta-data.
        android.app.Application app = RuntimeEnvironment.getApplication();
        String name = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA).metaData.getString("com.onesignal.NotificationServiceExtension");
        ((com.onesignal.OneSignal.OSRemoteNotificationReceivedHandler) Class.forName(name).getDeclaredConstructor().newInstance())
                .remoteNotificationReceived(app, event);
        // completed and completedWith show the event was completed with the very notification
        // object it was given.
        assertTrue(event.completed);
        assertSame(notification, event.completedWith);
        assertEquals("{\"level\":\"12\"}", notification.i.toString());
    }
}
