/*
 * Answers a OneSignal notification-open callback by starting the app's launcher intent, whatever
 * the notification holds.
 */
package push;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Handles an opened push notification by bringing the app to the front through its launcher
 * activity.
 */
public final class PushHandler implements OneSignal.OSNotificationOpenedHandler {
    /**
     * Supplies the package manager and package name, and starts the activity.
     */
    public final Context context;

    public PushHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void notificationOpened(OSNotification notification) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package without a launcher activity has nothing to bring up.
        if (launch == null) {
            return;
        }
        // The handler may run outside any activity, so the launch needs its own task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the app's main entry from the stored context; the notification argument is never
        // read.
        context.startActivity(launch);
    }
}
