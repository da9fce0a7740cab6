// Stand-in for the player's seek map: turns a time into the time to seek to. This stand-in has no
// index of the stream, so every time is its own target.
package com.applovin.exoplayer2.e;

public class p_2 {

    public long a(long timeUs) {
        return timeUs;
    }
}
