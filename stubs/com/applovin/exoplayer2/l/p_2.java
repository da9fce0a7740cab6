// Stand-in for the player's listener set; only its event type is used.
package com.applovin.exoplayer2.l;

public class p_2 {

    // An event handed to each listener of the set.
    public interface a_2 {
        void invoke(Object listener);
    }
}
