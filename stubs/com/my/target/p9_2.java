// Stand-in for a myTarget component; only its flag listener type is used.
package com.my.target;

public class p9_2 {

    public interface a_2 {
        void a(boolean flag);
    }
}
