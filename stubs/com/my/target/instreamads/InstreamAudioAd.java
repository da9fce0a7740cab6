// Stand-in for myTarget's in-stream audio ad: keeps the last section and error message it is given.
package com.my.target.instreamads;

import com.my.target.r2_2;

public class InstreamAudioAd {
    private r2_2 section;
    private String message;

    public static void a(InstreamAudioAd ad, r2_2 section, String message) {
        ad.section = section;
        ad.message = message;
    }
}
