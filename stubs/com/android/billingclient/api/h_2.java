// Stand-in for Play billing's consume parameters: the purchase token.
package com.android.billingclient.api;

public class h_2 {
    public String a;
}
