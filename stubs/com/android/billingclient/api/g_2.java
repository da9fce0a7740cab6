// Stand-in for Play billing's result (BillingResult under its shrunk name): a response code and a
// debug message.
package com.android.billingclient.api;

public class g_2 {
    public int a;
    public String b;

    public g_2() {
    }

    public g_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
