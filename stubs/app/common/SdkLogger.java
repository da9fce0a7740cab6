// Stand-in for the Kidoz SDK's start-up logger: writes to the Android log, debug lines only while
// debugEnabled is set.
package app.common;

import android.util.Log;

public final class SdkLogger {
    public static boolean debugEnabled;

    public static void debug(String message) {
        if (debugEnabled) {
            Log.d("SDK", message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
