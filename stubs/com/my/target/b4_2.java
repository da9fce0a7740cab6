// Stand-in for a myTarget component that keeps the context it is given.
package com.my.target;

import android.content.Context;

public class b4_2 {
    private Context context;

    public static void a(b4_2 component, Context context) {
        component.context = context;
    }
}
