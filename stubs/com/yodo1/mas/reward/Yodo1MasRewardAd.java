// Stand-in for the Yodo1 MAS SDK's rewarded ad (a singleton): a load succeeds (unless a test has
// set failLoads), the ad stays loaded until shown, and showing it reports opened, earned, then
// closed to the listener set at that moment. Every callback runs on the main looper, whichever
// thread called.
package com.yodo1.mas.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

public class Yodo1MasRewardAd {
    private static final Yodo1MasRewardAd INSTANCE = new Yodo1MasRewardAd();

    /**
     * Only a test's own call sets this: every load then fails.
     */
    public static volatile boolean failLoads;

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
        final boolean fail = failLoads;
        loaded = !fail;
        main.post(new Runnable() {
            @Override
            public void run() {
                Yodo1MasRewardAdListener current = listener;
                if (current != null && fail) {
                    current.onRewardAdFailedToLoad(Yodo1MasRewardAd.this, new Yodo1MasError(-1, "No ad could be loaded."));
                } else if (current != null) {
                    current.onRewardAdLoaded(Yodo1MasRewardAd.this);
                }
            }
        });
    }

    public void showAd(Activity activity) {
        // The listener set when the ad is shown receives the whole show, even if the closed
        // callback replaces or clears it.
        final Yodo1MasRewardAdListener current = listener;
        final boolean wasLoaded = loaded;
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current == null) {
                    return;
                }
                if (!wasLoaded) {
                    current.onRewardAdFailedToOpen(Yodo1MasRewardAd.this, new Yodo1MasError(-1, "No ad is loaded."));
                    return;
                }
                current.onRewardAdOpened(Yodo1MasRewardAd.this);
                // Reported at once, with no ad played; the Yodo1 SDK reports the reward only once
                // the ad has been watched.
                current.onRewardAdEarned(Yodo1MasRewardAd.this);
                current.onRewardAdClosed(Yodo1MasRewardAd.this);
            }
        });
    }
}
