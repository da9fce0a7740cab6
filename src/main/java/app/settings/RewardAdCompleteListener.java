/*
 * Completion hook stored in the ad coordinator's slot; it holds the tap listener that registered
 * it.
 */
package app.settings;

import app.ads.SplashAdCoordinator;

public final class RewardAdCompleteListener implements SplashAdCoordinator.ViewRef {
    public final RewardAdClickListener entry;

    public RewardAdCompleteListener(RewardAdClickListener entry) {
        this.entry = entry;
    }
}
