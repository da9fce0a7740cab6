// Stand-in for the Mintegral SDK's logger: writes debug lines to the Android log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class x_2 {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
