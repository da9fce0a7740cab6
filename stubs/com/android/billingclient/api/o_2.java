// Stand-in for Play billing's purchases-updated listener (results of the purchase flow).
package com.android.billingclient.api;

import java.util.List;

public interface o_2 {
    void b(g_2 billingResult, List<Purchase> purchases);
}
