// Stand-in for the player's decoder output buffer; only the type and its owner type are used.
package com.applovin.exoplayer2.c;

public class i_2 {

    // Takes back an output buffer once it has been used.
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
