// Stand-in for a myTarget view that keeps a flag it is given.
package com.my.target;

public class n9_2 {
    private boolean flag;

    public void b(boolean flag) {
        this.flag = flag;
    }
}
