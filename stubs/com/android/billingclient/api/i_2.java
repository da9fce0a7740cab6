// Stand-in for Play billing's consume listener. The game's implementation takes no callback, so
// none is declared.
package com.android.billingclient.api;

public interface i_2 {
}
