// Stand-in for the OneSignal SDK's core (under its shrunk name): keeps what the app hands it (the
// context, the opened handler, the app id, the tags) and delivers nothing from outside the
// process. Notifications opened before the handler could run wait in pending until h().
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c3_2 {
    /**
     * The notification-opened handler.
     */
    public static OneSignal.OSNotificationOpenedHandler n;
    /**
     * True once z(context) has initialised the SDK.
     */
    public static boolean o;

    public static Context context;
    public static String appId;
    public static final Map<String, String> tags = new HashMap<>();
    public static final List<OSNotification> pending = new ArrayList<>();

    /**
     * Initialises the SDK with the application context.
     */
    public static void z(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        o = true;
    }

    /**
     * Hands every pending opened notification to the opened handler, once initialised.
     */
    public static void h() {
        if (!o || n == null) {
            return;
        }
        List<OSNotification> opened;
        synchronized (pending) {
            opened = new ArrayList<>(pending);
            pending.clear();
        }
        for (OSNotification notification : opened) {
            n.notificationOpened(notification);
        }
    }

    /**
     * Sets the app id.
     */
    public static void R(String id) {
        appId = id;
    }

    /**
     * Sends a tag (kept in tags).
     */
    public static void P(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }
}
