// Stand-in for the Kidoz SDK's device helper: the user agent and a device hash.
package app.common;

import android.content.Context;
import android.provider.Settings;

import utils.Hasher;

public final class DeviceUtils {
    public static String userAgent;

    public static void preInitiate(Context context) {
        userAgent = System.getProperty("http.agent");
    }

    public static String getDeviceHash(Context context) {
        return Hasher.hash(String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
    }
}
