/*
 * Error hook stored in the ad coordinator's slot; it holds the tap listener that registered it.
 */
package app.settings;

import app.ads.SplashAdCoordinator;

public final class RewardAdErrorListener implements SplashAdCoordinator.AdSlot {
    public final RewardAdClickListener entry;

    public RewardAdErrorListener(RewardAdClickListener entry) {
        this.entry = entry;
    }
    }
