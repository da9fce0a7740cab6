// Stand-in for the AppLovin SDK's logger: writes debug lines to the Android log.
package com.applovin.impl.sdk;

import android.util.Log;

public class y_2 {

    public void b(String tag, String message) {
        Log.d(tag, message);
    }
}
