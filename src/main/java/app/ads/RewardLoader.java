/*
 * Preloads the shared reward ad on its own thread and, once an ad is ready or has failed to load,
 * moves the splash screen on to MainActivity. When an ad is already loaded it navigates at once.
 * Otherwise it installs a listener whose loaded and failed handlers both navigate, then starts the
 * load. Navigation reads the coordinator's adState each time and does nothing until that state and
 * its activityRef are set.
 */
package app.ads;

import android.content.Intent;

import androidx.annotation.NonNull;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.SplashActivity;

import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.reward.Yodo1MasRewardAd;
import com.yodo1.mas.reward.Yodo1MasRewardAdListener;

public final class RewardLoader extends Thread {
    public final SplashAdCoordinator holder;

    public RewardLoader(SplashAdCoordinator holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // RewardShower starts this with Thread.start, so this check and the already-loaded
        // navigation run off the main thread.
        boolean loaded = Yodo1MasRewardAd.getInstance().isLoaded();
        SplashAdCoordinator coordinator = holder;
        if (!loaded) {
            // The closed, earned, open-failure and opened handlers are empty; only the two load
            // outcomes navigate.
            Yodo1MasRewardAd.getInstance().setAdListener(new Yodo1MasRewardAdListener() {

                @Override
                public final void onRewardAdClosed(Yodo1MasRewardAd rewardAd) {
                }

                @Override
                public final void onRewardAdEarned(Yodo1MasRewardAd rewardAd) {
                }

                @Override
                public final void onRewardAdFailedToLoad(Yodo1MasRewardAd rewardAd, @NonNull Yodo1MasError error) {
                    // Read when the callback fires, not when run started, so state attached to the
                    // coordinator after the load began is still seen.
                    SplashAdCoordinator.Slots adState = RewardLoader.this.holder.adState;

                    if (adState != null) {
                        SplashAdCoordinator.SplashTarget target = adState.activityRef;
                        if (target != null) {
                            // The cast requires activityRef to be a SplashActivity.RewardCallback;
                            // any other SplashTarget throws ClassCastException here.
                            SplashActivity activity = ((SplashActivity.RewardCallback) target).outer;
                            activity.launchAborted = true;
                            Intent intent = new Intent(activity, MainActivity.class);
                            // CLEAR_TOP closes any activities above an existing MainActivity in
                            // the task, and NO_ANIMATION suppresses the transition.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // A failed start is retried once.
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                activity.startActivity(intent);
                            }
                            // Finishing removes the splash activity from the back stack, so Back
                            // does not return to it.
                            activity.finish();
                        }
                    }
                }

                @Override
                public final void onRewardAdFailedToOpen(Yodo1MasRewardAd rewardAd, @NonNull Yodo1MasError error) {
                }

                @Override
                public final void onRewardAdLoaded(Yodo1MasRewardAd rewardAd) {
                    SplashAdCoordinator.Slots adState = RewardLoader.this.holder.adState;

                    if (adState != null) {
                        SplashAdCoordinator.SplashTarget target = adState.activityRef;
                        if (target != null) {
                            SplashActivity activity = ((SplashActivity.RewardCallback) target).outer;
                            activity.launchAborted = true;
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // A failed start is retried once.
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                activity.startActivity(intent);
                            }
                            activity.finish();
                        }
                    }
                }

                @Override
                public final void onRewardAdOpened(Yodo1MasRewardAd rewardAd) {
                }
            });
            // Loads against the coordinator's activity, a separate field from the splash activity
            // that gets finished.
            Yodo1MasRewardAd.getInstance().loadAd(coordinator.activity);
        } else {
            // Already loaded: the same navigation runs right away on this thread, and no listener
            // is installed.
            SplashAdCoordinator.Slots adState = coordinator.adState;

            if (adState != null) {
                SplashAdCoordinator.SplashTarget target = adState.activityRef;
                if (target != null) {
                    SplashActivity activity = ((SplashActivity.RewardCallback) target).outer;
                    activity.launchAborted = true;
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // A failed start is retried once.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        activity.startActivity(intent);
                    }
                    activity.finish();
                }
            }
        }
    }
}
