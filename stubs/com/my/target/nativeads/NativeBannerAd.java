// Stand-in for myTarget's native banner ad: keeps the last section and error message it is given.
package com.my.target.nativeads;

import com.my.target.a6_2;

public class NativeBannerAd {
    private a6_2 section;
    private String message;

    public static void a(NativeBannerAd ad, a6_2 section, String message) {
        ad.section = section;
        ad.message = message;
    }
}
