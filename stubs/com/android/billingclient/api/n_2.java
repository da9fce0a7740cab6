// Stand-in for Play billing's owned-purchases listener.
package com.android.billingclient.api;

import java.util.List;

public interface n_2 {
    void a(g_2 billingResult, List<Purchase> purchases);
}
