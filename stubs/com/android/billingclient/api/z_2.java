// Stand-in for Play billing's service requests by kind: 1 asks for a buy intent for a product id
// and type (the stand-in service answers "billing unavailable", so nothing is bought); 2 consumes
// the owned purchase with the token in the consume parameters (removes it from the stand-in
// store).
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.Callable;

public class z_2 implements Callable<Object> {
    private final Object first;
    private final int kind;

    public z_2(d_2 client, Object first, Object second, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 2) {
            String token = ((h_2) first).a;
            synchronized (d_2.purchases) {
                for (Iterator<Purchase> it = d_2.purchases.iterator(); it.hasNext(); ) {
                    if (token.equals(it.next().a())) {
                        it.remove();
                    }
                }
            }
            return null;
        }
        // Kind 1 ignores its arguments here, while Play billing asks the store service for a buy
        // intent.
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        response.putString("DEBUG_MESSAGE", "Billing is unavailable: the stand-in service sells nothing.");
        return response;
    }
}
