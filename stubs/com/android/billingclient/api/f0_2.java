// Stand-in for Play billing's table of ready-made results (the codes the client answers with
// before or instead of a request).
package com.android.billingclient.api;

public final class f0_2 {
    public static final g_2 a = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 g = new g_2(-2, "Client does not support extra params.");
    public static final g_2 i = new g_2(0, "");
    public static final g_2 j = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 k = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 l = new g_2(-2, "Client does not support subscriptions.");
    public static final g_2 n = new g_2(-2, "Client does not support multi-item purchases.");
    public static final g_2 o = new g_2(-2, "Client does not support offer_id_token.");
    public static final g_2 p = new g_2(-2, "Client does not support ProductDetails.");
}
