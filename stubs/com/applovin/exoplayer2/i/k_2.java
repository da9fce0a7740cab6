// Stand-in for the player's subtitle output buffer; only the type is used.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
