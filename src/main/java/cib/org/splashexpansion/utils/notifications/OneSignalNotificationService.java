/*
 * Handles remote notifications received through OneSignal's handler interface: it reads field d of
 * the received event and, when that is non-null, passes it to the event's method a.
 */
package cib.org.splashexpansion.utils.notifications;

import android.content.Context;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class OneSignalNotificationService implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.d;
        if (notification != null) {
            notificationReceivedEvent.a(notification);
        }
    }
}
