// Stand-in for Play billing's purchase-flow parameters: the flags and ids the flow carries, the
// product params (a_2, with its builder a_3) and the subscription update params (b_2).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List<a_2> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static class a_2 {
        public final k_2 a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_3 {
            public k_2 a;
            public String b;
        }
    }

    public static class b_2 {
        public String a;
        public int b;
    }
}
