// Stand-in for the OneSignal SDK's notification-received event: carries the notification (d) and
// records the notification the extension completes it with (a), which is what would be shown.
package com.onesignal;

public class OSNotificationReceivedEvent {
    public final OSNotification d;
    /**
     * The notification the event was completed with; null until completed (or completed with
     * none).
     */
    public OSNotification completedWith;
    public boolean completed;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.d = notification;
    }

    public void a(OSNotification notification) {
        completed = true;
        completedWith = notification;
    }
}
