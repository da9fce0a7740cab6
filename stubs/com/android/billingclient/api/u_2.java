// Stand-in for Play billing's buy-intent request with product details: the stand-in service
// answers "billing unavailable", so no purchase flow starts.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class u_2 implements Callable<Bundle> {
    /**
     * The arguments are ignored here, while Play billing sends them to the store service.
     */
    public u_2(d_2 client, int apiVersion, String productId, String productType, f_2 flowParams, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        response.putString("DEBUG_MESSAGE", "Billing is unavailable: the stand-in service sells nothing.");
        return response;
    }
}
