// Stand-in for a Yandex Mobile Ads image loader: its hand-off is accepted and does nothing more
// here.
package com.yandex.mobile.ads.impl;

import android.widget.ImageView;

public class ko {

    public static void d(Object holder, ko loader, String url, ImageView view) {
    }
}
