/*
 * Holds the activity used for ad calls and a mutable adState whose three marker-typed slots the
 * reward classes cast to concrete splash and result-fragment types.
 */
package app.ads;

import android.app.Activity;

public final class SplashAdCoordinator {
    public final Activity activity;
    public Slots adState;

    public SplashAdCoordinator(Activity activity) {
        this.activity = activity;
    }

    public interface ViewRef {
    }

    public interface AdSlot {
    }

    public interface SplashTarget {
    }

    public static final class Slots {
        public SplashTarget activityRef;
        public AdSlot listener;
        public ViewRef callback;
    }
}
