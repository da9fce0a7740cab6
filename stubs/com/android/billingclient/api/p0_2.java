// Stand-in for Play billing's consume time-out. The consume listener declares no callback, so
// the time-out is only logged.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzb;

public class p0_2 implements Runnable {
    private final h_2 params;

    public p0_2(h_2 params, i_2 listener) {
        this.params = params;
    }

    @Override
    public void run() {
        // Play billing's time-out tells the listener SERVICE_TIMEOUT with the token instead.
        zzb.zzo("BillingClient", "Timeout while consuming purchase " + params.a);
    }
}
