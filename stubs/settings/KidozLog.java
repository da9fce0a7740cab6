// Stand-in for the Kidoz SDK's interstitial logger: writes to the Android log, debug lines only
// while debugEnabled is set.
package settings;

import android.util.Log;

public final class KidozLog {
    public static boolean debugEnabled;

    public static void d(String message) {
        if (debugEnabled) {
            Log.d("KidozLog", message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
