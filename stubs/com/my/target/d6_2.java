// Stand-in for a myTarget view that keeps a flag it is given.
package com.my.target;

public class d6_2 {
    private boolean flag;

    public static void a(d6_2 view, boolean flag) {
        view.flag = flag;
    }
}
