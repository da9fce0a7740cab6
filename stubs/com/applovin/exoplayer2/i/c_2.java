// Stand-in for the player's subtitle decoder: keeps the buffers given back to it for reuse.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class c_2 {
    private final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    public static void a(c_2 decoder, k_2 buffer) {
        decoder.availableOutputBuffers.add(buffer);
    }
}
