// Stand-in for the player's media load data; only the type is used.
package com.applovin.exoplayer2.h;

public class m_2 {
}
