// Stand-in for the Kidoz SDK's logger: writes to the Android log.
package utils;

import android.util.Log;

public final class SdkLog {

    public static void log(String message) {
        Log.d("SDK", message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void printError(String message) {
        Log.e("SDK", message);
    }
}
