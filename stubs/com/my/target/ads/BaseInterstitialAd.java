// Stand-in for myTarget's interstitial ad: keeps the last section and error message it is given.
package com.my.target.ads;

import com.my.target.o3_2;

public class BaseInterstitialAd {
    private o3_2 section;
    private String message;

    public void handleResult(o3_2 section, String message) {
        this.section = section;
        this.message = message;
    }
}
