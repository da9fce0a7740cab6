// Stand-in for the div SDK's div: a sealed type with one variant per kind of div, each holding
// that kind's data in b.
package la;

public abstract sealed class f_2 permits f_2.f_3, f_2.e_2, f_2.b_2, f_2.i_2, f_2.g_2, f_2.l_2, f_2.h_2,
        f_2.c_2, f_2.j_2, f_2.k_2, f_2.d_2, f_2.n_2, f_2.m_2, f_2.o_2 {

    private f_2() {
    }

    public static final class f_3 extends f_2 {
        public final e2_2 b;

        public f_3(e2_2 b) {
            this.b = b;
        }
    }

    public static final class e_2 extends f_2 {
        public final a2_2 b;

        public e_2(a2_2 b) {
            this.b = b;
        }
    }

    public static final class b_2 extends f_2 {
        public final o0 b;

        public b_2(o0 b) {
            this.b = b;
        }
    }

    public static final class i_2 extends f_2 {
        public final u2_2 b;

        public i_2(u2_2 b) {
            this.b = b;
        }
    }

    public static final class g_2 extends f_2 {
        public final h2_2 b;

        public g_2(h2_2 b) {
            this.b = b;
        }
    }

    public static final class l_2 extends f_2 {
        public final e5_2 b;

        public l_2(e5_2 b) {
            this.b = b;
        }
    }

    public static final class h_2 extends f_2 {
        public final o2_2 b;

        public h_2(o2_2 b) {
            this.b = b;
        }
    }

    public static final class c_2 extends f_2 {
        public final v0_2 b;

        public c_2(v0_2 b) {
            this.b = b;
        }
    }

    public static final class j_2 extends f_2 {
        public final i3 b;

        public j_2(i3 b) {
            this.b = b;
        }
    }

    public static final class k_2 extends f_2 {
        public final q4_2 b;

        public k_2(q4_2 b) {
            this.b = b;
        }
    }

    public static final class d_2 extends f_2 {
        public final w1_2 b;

        public d_2(w1_2 b) {
            this.b = b;
        }
    }

    public static final class n_2 extends f_2 {
        public final q5_2 b;

        public n_2(q5_2 b) {
            this.b = b;
        }
    }

    public static final class m_2 extends f_2 {
        public final k5_2 b;

        public m_2(k5_2 b) {
            this.b = b;
        }
    }

    public static final class o_2 extends f_2 {
        public final u5_2 b;

        public o_2(u5_2 b) {
            this.b = b;
        }
    }
}
