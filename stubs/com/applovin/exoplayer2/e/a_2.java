// Stand-in for the player's binary search seeker; only its time converter type is used.
package com.applovin.exoplayer2.e;

public class a_2 {

    // Turns a time in microseconds into the target time to search for.
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
