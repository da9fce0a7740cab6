// Stand-in for a myTarget component; only its listener type is used.
package com.my.target;

public class v0_2 {

    public interface a_2 {
        void d();
    }
}
