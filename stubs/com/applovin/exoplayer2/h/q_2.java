// Stand-in for the player's media source event dispatcher; its event hand-off is accepted and
// does nothing more here.
package com.applovin.exoplayer2.h;

public class q_2 {

    public static final class a_2 {

        public static void e(a_2 dispatcher, q_2 listener, j_2 loadEvent, m_2 mediaLoadData) {
        }
    }
}
