// Stand-in for the Yodo1 MAS AppLovin reward adapter: keeps the last ad that was clicked.
package com.yodo1.mas.mediation.applovin;

import com.applovin.sdk.AppLovinAd;

public class Yodo1MasAppLovinRewardAdapter {
    private AppLovinAd clickedAd;

    public static void a(Yodo1MasAppLovinRewardAdapter adapter, AppLovinAd ad) {
        adapter.clickedAd = ad;
    }
}
