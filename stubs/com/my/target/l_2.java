// Stand-in for myTarget's ad loader; only its result listener type is used.
package com.my.target;

public class l_2 {

    // Told the loaded section, or an error message.
    public interface b_2 {
        void a(o_2 data, String message);
    }
}
