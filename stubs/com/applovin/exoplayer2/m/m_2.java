// Stand-in for the player's video frame release helper: keeps the default display it is told of.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    private Display display;

    public static void a(m_2 helper, Display display) {
        helper.display = display;
    }

    public static final class b_2 {

        // Told when the default display changes.
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
