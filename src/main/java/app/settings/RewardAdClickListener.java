/*
 * On a tap of the watch-ad button, this stores a fresh completion listener and error listener in
 * the ad coordinator's Slots, creating the Slots object if it is absent. It then posts
 * RewardShower on the UI thread, but only while the coordinator's activity exists and is not
 * finishing.
 */
package app.settings;

import android.app.Activity;

import app.ads.RewardShower;
import app.ads.SplashAdCoordinator;
import ballgame.ButtonTouchListener;

public final class RewardAdClickListener implements ButtonTouchListener.TapCallback {
    public final ResultFragment resultFragment;

    @Override
    public final void onTap() {
        SplashAdCoordinator rewardAds = resultFragment.rewardAds;
        RewardAdCompleteListener complete = new RewardAdCompleteListener(this);
        SplashAdCoordinator.Slots slots = rewardAds.adState;
        if (slots == null) {
            slots = new SplashAdCoordinator.Slots();
            rewardAds.adState = slots;
        }
        // Each tap replaces the previous listeners, so only the latest tap is referenced.
        slots.callback = complete;
        RewardAdErrorListener error = new RewardAdErrorListener(this);
        SplashAdCoordinator.Slots slots2 = rewardAds.adState;
        if (slots2 == null) {
            slots2 = new SplashAdCoordinator.Slots();
            rewardAds.adState = slots2;
        }
        slots2.listener = error;
        Activity activity = rewardAds.activity;
        // Skips showing when there is no activity or it is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new RewardShower(rewardAds));
        }
    }

    public RewardAdClickListener(ResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }
}
