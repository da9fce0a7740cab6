// Stand-in for Play billing's acknowledge listener.
package com.android.billingclient.api;

public interface b_2 {
    void a();
}
