// Stand-in for Play billing's connection listener (BillingClientStateListener under a shrunk
// name): a(result) when set-up has finished, b() when the service connection is lost.
package com.android.billingclient.api;

public interface e_2 {
    void a(g_2 billingResult);

    void b();
}
