// Stand-in for the player's progressive media extractor; only the type and its factory are used.
package com.applovin.exoplayer2.h;

public interface s_2 {

    // Makes a progressive media extractor.
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
