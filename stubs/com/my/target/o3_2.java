// Stand-in for myTarget's interstitial ad section; only the type is used.
package com.my.target;

public class o3_2 extends o_2 {
}
