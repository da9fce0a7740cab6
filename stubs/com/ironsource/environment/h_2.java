// Stand-in for the ironSource SDK's device-info helper (obfuscated h): no advertising-id service is
// reachable here, so the id and the limit-ad-tracking flag are unknown (null).
package com.ironsource.environment;

import android.content.Context;

public final class h_2 {
    public static String C(Context context) {
        return null;
    }

    public static String D(Context context) {
        return null;
    }
}
