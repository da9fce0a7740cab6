// Stand-in for the Google Mobile Ads SDK's internal logger: writes errors to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcho {

    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
