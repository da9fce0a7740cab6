// Stand-in for Play billing's product-details listener.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface l_2 {
    void a(g_2 billingResult, ArrayList<k_2> productDetails);
}
