/*
 * Requests an interstitial ad on its own thread once start is called, installing an
 * InterstitialListener first.
 */
package app.ads;

import android.app.Activity;

import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd;

public final class InterstitialLoader extends Thread {
    public final Activity activity;

    public InterstitialLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // An ad that is already loaded is left as is, and no new listener is set.
        if (!Yodo1MasInterstitialAd.getInstance().isLoaded()) {
            Yodo1MasInterstitialAd.getInstance().setAdListener(new InterstitialListener());
            Yodo1MasInterstitialAd.getInstance().loadAd(activity);
        }
    }
}
