// Stand-in for the player's analytics collector: hands an event time to an analytics listener.
// The listener stand-in has no callbacks, so nothing more happens here.
package com.applovin.exoplayer2.a;

public final class a_2 {

    public static void p(b_2.a_2 eventTime, b_2 listener) {
    }
}
