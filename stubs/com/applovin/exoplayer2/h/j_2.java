// Stand-in for the player's load event info; only the type is used.
package com.applovin.exoplayer2.h;

public class j_2 {
}
