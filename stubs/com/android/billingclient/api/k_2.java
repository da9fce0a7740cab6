// Stand-in for Play billing's product details, parsed from the product's JSON: id, type, the
// tokens, and the one-time offer (price text, price in micros, currency, offer token).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class k_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    private final a_2 offer;

    public k_2(String json) throws JSONException {
        b = new JSONObject(json);
        // An empty or missing productId or type is accepted here, while Play billing's product
        // details throw IllegalArgumentException for either.
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONObject offerJson = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = offerJson == null ? null : new a_2(offerJson);
    }

    /**
     * The one-time purchase offer, or null when the product has none.
     */
    public a_2 a() {
        return offer;
    }

    public static final class a_2 {
        public final String a;
        public final long b;
        public final String c;
        public final String d;

        a_2(JSONObject json) {
            a = json.optString("formattedPrice");
            b = json.optLong("priceAmountMicros");
            c = json.optString("priceCurrencyCode");
            d = json.optString("offerIdToken");
        }
    }
}
