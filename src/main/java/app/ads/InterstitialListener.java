/*
 * Receives interstitial ad events for InterstitialLoader and ignores each one: the loaded, opened,
 * closed and both failure handlers have empty bodies, so nothing reacts to a failed load or a
 * closed ad, and the error argument is never read.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd;
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener;

public final class InterstitialListener implements Yodo1MasInterstitialAdListener {

    @Override
    public final void onInterstitialAdClosed(Yodo1MasInterstitialAd interstitialAd) {
    }

    @Override
    public final void onInterstitialAdFailedToLoad(Yodo1MasInterstitialAd interstitialAd, @NonNull Yodo1MasError error) {
    }

    @Override
    public final void onInterstitialAdFailedToOpen(Yodo1MasInterstitialAd interstitialAd, @NonNull Yodo1MasError error) {
    }

    @Override
    public final void onInterstitialAdLoaded(Yodo1MasInterstitialAd interstitialAd) {
    }

    @Override
    public final void onInterstitialAdOpened(Yodo1MasInterstitialAd interstitialAd) {
    }
}
