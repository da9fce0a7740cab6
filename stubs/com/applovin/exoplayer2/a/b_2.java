// Stand-in for the player's analytics listener; only the type and its event time type are used.
package com.applovin.exoplayer2.a;

public interface b_2 {

    // The time of a player event.
    final class a_2 {
    }
}
