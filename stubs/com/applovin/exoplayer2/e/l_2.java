// Stand-in for the player's extractors factory; only the type is used.
package com.applovin.exoplayer2.e;

public interface l_2 {
}
