// Stand-in for Play billing's acknowledge parameters: the purchase token.
package com.android.billingclient.api;

public class a_2 {
    public String a;
}
