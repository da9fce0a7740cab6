// Stand-in for the Yodo1 MAS SDK's interstitial ad (a singleton): a load always succeeds, the ad
// stays loaded until shown, and showing it reports opened then closed. Every callback runs on the
// main looper, whichever thread called.
package com.yodo1.mas.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

public class Yodo1MasInterstitialAd {
    private static final Yodo1MasInterstitialAd INSTANCE = new Yodo1MasInterstitialAd();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Yodo1MasInterstitialAdListener listener;
    private volatile boolean loaded;

    public static Yodo1MasInterstitialAd getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(Yodo1MasInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity) {
        // Set at once with no request made; the Yodo1 SDK fetches an ad over the network and can
        // report onInterstitialAdFailedToLoad, which this stub never calls.
        loaded = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                Yodo1MasInterstitialAdListener current = listener;
                if (current != null) {
                    current.onInterstitialAdLoaded(Yodo1MasInterstitialAd.this);
                }
            }
        });
    }

    public void showAd(Activity activity) {
        // The listener set when the ad is shown receives the whole show.
        final Yodo1MasInterstitialAdListener current = listener;
        final boolean wasLoaded = loaded;
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current == null) {
                    return;
                }
                if (!wasLoaded) {
                    current.onInterstitialAdFailedToOpen(Yodo1MasInterstitialAd.this, new Yodo1MasError(-1, "No ad is loaded."));
                    return;
                }
                current.onInterstitialAdOpened(Yodo1MasInterstitialAd.this);
                current.onInterstitialAdClosed(Yodo1MasInterstitialAd.this);
            }
        });
    }
}
