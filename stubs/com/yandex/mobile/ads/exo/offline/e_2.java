// Stand-in for the Yandex Mobile Ads download helper: keeps the last progress values it is given.
package com.yandex.mobile.ads.exo.offline;

public class e_2 {
    private long first;
    private long second;
    private long third;

    public static void a(e_2 helper, long first, long second, long third) {
        helper.first = first;
        helper.second = second;
        helper.third = third;
    }
}
