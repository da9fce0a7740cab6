// Stand-in for a myTarget component; its hand-off is accepted and does nothing more here.
package com.my.target;

public class f5_2 {

    public static void g(f5_2 component) {
    }

    public static class b_2 {

        public interface a_2 {
            void a();
        }
    }
}
