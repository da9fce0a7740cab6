/*
 * Shows the shared reward ad and tracks whether its reward was earned. run installs a listener,
 * then either shows an already loaded ad at once or shows a toast and starts a load, whose loaded
 * handler shows it. Before each show, the splash activity named by the coordinator's adState is
 * replaced by MainActivity. The earned handler marks the result fragment. The closed handler
 * clears the listener, starts a RewardLoader to preload the next ad, and exits the fragment with
 * animation only if that mark is set.
 */
package app.ads;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.settings.ResultFragment;
import app.settings.RewardAdCompleteListener;
import app.settings.RewardAdErrorListener;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.SplashActivity;

import com.onesignal.c3_2;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.reward.Yodo1MasRewardAd;
import com.yodo1.mas.reward.Yodo1MasRewardAdListener;

public final class RewardShower implements Runnable {
    public final SplashAdCoordinator holder;
    /**
     * The only constructor sets this to true, so an ad that is not yet loaded always triggers a
     * load and is shown when it arrives.
     */
    public final boolean showOnLoad;

    public RewardShower(SplashAdCoordinator holder) {
        this.holder = holder;
        this.showOnLoad = true;
    }

    @Override
    public final void run() {
        Yodo1MasRewardAd.getInstance().setAdListener(new Yodo1MasRewardAdListener() {

            @Override
            public final void onRewardAdClosed(Yodo1MasRewardAd rewardAd) {
                // Cleared before RewardLoader starts; that loader installs its own listener when
                // no ad is loaded yet.
                Yodo1MasRewardAd.getInstance().setAdListener(null);
                SplashAdCoordinator coordinator = RewardShower.this.holder;
                new RewardLoader(coordinator).start();
                SplashAdCoordinator.Slots adState = coordinator.adState;
                if (adState != null) {
                    SplashAdCoordinator.AdSlot listener = adState.listener;
                    if (listener != null) {
                        // Requires adState.listener to be a RewardAdErrorListener. The earned
                        // handler reaches its fragment through adState.callback instead, so both
                        // slots must lead to the same fragment for the flag to be seen here.
                        ResultFragment fragment = ((RewardAdErrorListener) listener).entry.resultFragment;
                        // Exits only if the earned handler has already set the flag; a close
                        // without a reward leaves the fragment as it is.
                        if (fragment.earned) {
                            ResultFragment.exitWithAnimation(fragment, false, true);
                        }
                    }
                }
            }

            @Override
            public final void onRewardAdEarned(Yodo1MasRewardAd rewardAd) {
                // Requires adState.callback to be a RewardAdCompleteListener; a null state or
                // callback leaves the flag unset.
                SplashAdCoordinator.Slots adState = holder.adState;
                if (adState != null) {
                    SplashAdCoordinator.ViewRef callback = adState.callback;
                    if (callback != null) {
                        ((RewardAdCompleteListener) callback).entry.resultFragment.earned = true;
                    }
                }
            }

            @Override
            public final void onRewardAdFailedToLoad(Yodo1MasRewardAd rewardAd, @NonNull Yodo1MasError error) {
                // Load and open failures show the same toast, and neither one retries.
                Toast.makeText(holder.activity, "Failed to load Ad", Toast.LENGTH_LONG).show();
            }

            @Override
            public final void onRewardAdFailedToOpen(Yodo1MasRewardAd rewardAd, @NonNull Yodo1MasError error) {
                Toast.makeText(holder.activity, "Failed to load Ad", Toast.LENGTH_LONG).show();
            }

            @Override
            public final void onRewardAdLoaded(Yodo1MasRewardAd rewardAd) {
                // With showOnLoad true, an ad that arrives after run's loadAd is shown right away.
                if (RewardShower.this.showOnLoad) {
                    SplashAdCoordinator coordinator = RewardShower.this.holder;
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

                    // Shown with the coordinator's activity after the splash activity has been
                    // told to finish.
                    Yodo1MasRewardAd.getInstance().showAd(coordinator.activity);
                    // Called right after showAd, the same as in the already-loaded path in run.
                    c3_2.P("AdV", "1");
                }
            }

            @Override
            public final void onRewardAdOpened(Yodo1MasRewardAd rewardAd) {
            }
        });
        // Already loaded: navigate and show now, without waiting for the loaded handler.
        if (Yodo1MasRewardAd.getInstance().isLoaded()) {
            SplashAdCoordinator.Slots adState = holder.adState;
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

            Yodo1MasRewardAd.getInstance().showAd(holder.activity);
            c3_2.P("AdV", "1");
        } else if (showOnLoad) {
            // The toast shows while the load runs; the loaded handler above then navigates and
            // shows the ad.
            Toast.makeText(holder.activity, "Please wait...", Toast.LENGTH_LONG).show();
            Yodo1MasRewardAd.getInstance().loadAd(holder.activity);
        }
    }
}
