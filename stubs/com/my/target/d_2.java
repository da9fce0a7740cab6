// Stand-in for a myTarget component; only its context listener type is used.
package com.my.target;

import android.content.Context;

public class d_2 {

    public interface a_2 {
        void a(Context context);
    }
}
