// Stand-in for the Yodo1 MAS SDK's helper: starts the SDK with an app key.
package com.yodo1.mas.helper;

import android.app.Activity;

import com.yodo1.mas.Yodo1Mas;

public class Yodo1MasHelper {

    public static void b(Yodo1MasHelper helper, Activity activity, String appKey, Yodo1Mas.InitListener listener) {
        Yodo1Mas.getInstance().initMas(activity, appKey, listener);
    }
}
