// Stand-in for the ironSource SDK's logger: writes verbose lines to the Android log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronLog {

    public void verbose(String message) {
        Log.v("IronSource", message);
    }
}
