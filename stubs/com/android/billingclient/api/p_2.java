// Stand-in for Play billing's product query parameters, with its builder (a_2) and the queried
// product (b_2: id and type) with its builder.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public final List<b_2> a;

    public p_2(a_2 builder) {
        a = new ArrayList<>(builder.a);
    }

    public static class a_2 {
        public List<b_2> a = new ArrayList<>();

        public a_2 a(List<b_2> products) {
            // An empty list is accepted here, while Play billing's setProductList throws
            // IllegalArgumentException for it.
            a = new ArrayList<>(products);
            return this;
        }
    }

    public static class b_2 {
        public final String a;
        public final String b;

        b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                return new b_2(this);
            }
        }
    }
}
