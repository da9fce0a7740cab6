// Stand-in for the IAB Open Measurement SDK's entry point: activation only sets a flag.
package com.iab.omid.library.kidoznet;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static void activate(Context context) {
        // The context is ignored here.
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
