// Stand-in for Play billing's purchase: the signed purchase JSON, its signature, the parsed JSON,
// the purchase token a() and the product ids b().
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public String a() {
        // With neither key present this gives null, while Play billing's purchase token getter
        // gives an empty string.
        return c.optString("token", c.optString("purchaseToken", null));
    }

    public ArrayList<String> b() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int n = 0; n < array.length(); n++) {
                ids.add(array.optString(n));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
