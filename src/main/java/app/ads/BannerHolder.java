/*
 * Holds the banner view that BannerLoader creates, so its SDK init callback can read it back.
 */
package app.ads;

import com.yodo1.mas.banner.Yodo1MasBannerAdView;

public final class BannerHolder {
    public Yodo1MasBannerAdView bannerView;
}
