/*
 * Implements the ad SDK's banner listener with no-op handlers, so banner load, open, close and
 * failure events are received and ignored, and the error objects are never read.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.yodo1.mas.banner.Yodo1MasBannerAdListener;
import com.yodo1.mas.banner.Yodo1MasBannerAdView;
import com.yodo1.mas.error.Yodo1MasError;

/**
 * Attached to each banner that BannerLoader creates. Every callback is empty.
 */
public final class BannerListener implements Yodo1MasBannerAdListener {

    @Override
    public final void onBannerAdClosed(Yodo1MasBannerAdView view) {
    }

    /**
     * A failed load is neither logged nor retried here; BannerLoader calls loadAd again after the
     * SDK reports a successful init.
     */
    @Override
    public final void onBannerAdFailedToLoad(Yodo1MasBannerAdView view, @NonNull Yodo1MasError error) {
    }

    @Override
    public final void onBannerAdFailedToOpen(Yodo1MasBannerAdView view, @NonNull Yodo1MasError error) {
    }

    @Override
    public final void onBannerAdLoaded(Yodo1MasBannerAdView view) {
    }

    @Override
    public final void onBannerAdOpened(Yodo1MasBannerAdView view) {
    }
}
