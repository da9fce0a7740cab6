// Stand-in for the Yodo1 MAS AppLovin banner adapter: keeps the last ad that was clicked.
package com.yodo1.mas.mediation.applovin;

import com.applovin.sdk.AppLovinAd;

public class Yodo1MasAppLovinBannerAdapter {
    private AppLovinAd clickedAd;

    public static void a(Yodo1MasAppLovinBannerAdapter adapter, AppLovinAd ad) {
        adapter.clickedAd = ad;
    }
}
