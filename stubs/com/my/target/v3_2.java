// Stand-in for a myTarget component; its hand-off is accepted and does nothing more here.
package com.my.target;

public class v3_2 {

    public void k() {
    }
}
