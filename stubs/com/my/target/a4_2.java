// Stand-in for a myTarget component; its hand-off is accepted and does nothing more here.
package com.my.target;

public class a4_2 {

    public void c() {
    }

    public interface b_2 {
        void c();
    }
}
