// Stand-in for a Yandex Mobile Ads component; only its progress listener type is used.
package com.yandex.mobile.ads.impl;

public class sf {

    public interface a_2 {
        void a(long first, long second, long third);
    }
}
