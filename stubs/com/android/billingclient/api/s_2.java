// Stand-in for Play billing's acknowledge request: marks the owned purchase with the token as
// acknowledged in the stand-in store, then tells the listener on the client's handler.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class s_2 implements Callable<Void> {
    private final d_2 client;
    private final a_2 params;
    private final b_2 listener;

    public s_2(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        synchronized (d_2.purchases) {
            for (Purchase purchase : d_2.purchases) {
                if (params.a.equals(purchase.a())) {
                    purchase.c.put("acknowledged", true);
                }
            }
        }
        // The listener hears no result here, while Play billing passes it the service's
        // BillingResult.
        client.g().post(listener::a);
        return null;
    }
}
