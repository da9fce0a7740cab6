// Stand-in for the Yodo1 MAS SDK's rewarded ad (a singleton): a load always succeeds, the ad
// stays loaded until shown, and showing it reports opened, earned, then closed to the listener
// set at that moment. Every callback runs on the main looper, whichever thread called.
package com.yodo1.mas.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

public class Yodo1MasRewardAd {
    private static final Yodo1MasRewardAd INSTANCE = new Yodo1MasRewardAd();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Yodo1MasRewardAdListener listener;
    private volatile boolean loaded;

    public static Yodo1MasRewardAd getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A null listener is accepted: later callbacks then go nowhere.
     */
    public void setAdListener(Yodo1MasRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity) {
        loaded = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                Yodo1MasRewardAdListener l = listener;
                if (l != null) {
                    l.onRewardAdLoaded(Yodo1MasRewardAd.this);
                }
            }
        });
    }

    public void showAd(Activity activity) {
        // The listener set when the ad is shown receives the whole show, even if the closed
        // callback replaces or clears it.
        final Yodo1MasRewardAdListener l = listener;
        final boolean wasLoaded = loaded;
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (!wasLoaded) {
                    l.onRewardAdFailedToOpen(Yodo1MasRewardAd.this, new Yodo1MasError(-1, "No ad is loaded."));
                    return;
                }
                l.onRewardAdOpened(Yodo1MasRewardAd.this);
                l.onRewardAdEarned(Yodo1MasRewardAd.this);
                l.onRewardAdClosed(Yodo1MasRewardAd.this);
            }
        });
    }
}
