// Stand-in for the OneSignal SDK's public interfaces the game implements: the received-notification
// extension and the notification-opened handler.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public interface OSNotificationOpenedHandler {
        /**
         * The SDK passes an OSNotificationOpenedResult, not a notification.
         */
        void notificationOpened(OSNotification notification);
    }
}
