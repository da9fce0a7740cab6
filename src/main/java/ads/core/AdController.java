package ads.core;

import android.app.Activity;

import app.interstitial.BaseFragment;
import app.interstitial.InterstitialManager;

/**
 * Holds an interstitial manager that is created once per instance.
 */
public final class AdController extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;
    // The SDK's ad status code, which the interstitial manager reads when it is created.
    public static int status;

    public enum AdType {
        INTERSTITIAL,
        REWARDED_VIDEO
    }

    /**
     * The ad type is fixed here. show() always requests this same type.
     */
    public AdController(Activity activity, AdType type) {
        this.manager = new InterstitialManager(activity);
        manager.adType = type;
        manager.inBackground = false;
    }

    /**
     * Returns false rather than throwing when no manager is set.
     */
    public final boolean isReady() {
        if (manager != null) {
            return manager.isStateLoaded();
        }
        return false;
    }

    /**
     * Clears the background flag every time, before requesting the ad type chosen at construction.
     */
    public final synchronized void show() {
        manager.inBackground = false;
        manager.loadAd(manager.adType);
    }

    /**
     * Releases the manager: it leaves the event bus and is dropped, so it and its Activity can go.
     */
    public final synchronized void destroy() {
        if (manager != null) {
            app.bus.EventDispatcher.getDefault().unregister(manager);
            manager = null;
        }
    }
}
