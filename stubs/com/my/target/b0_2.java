// Stand-in for a myTarget component; its hand-off is accepted and does nothing more here.
package com.my.target;

public class b0_2 {

    public static void g(b0_2 component) {
    }

    public static class e_2 {

        public interface a_2 {
            void a();
        }
    }
}
