/*
 * Exercises InterstitialManager's load state, waterfall stepping and failure throttling directly
 * through its fields, plus the way AdController tears down the manager it owns. Each failure
 * raises failureCount and stamps lastFailureTime in seconds. isThrottled then holds loading back
 * for two to the power of the count in seconds, capped at 30 s by default. A load starts only from
 * idle and begins at waterfall item 0. A failed web view load moves on to the next item when that
 * item has an html_url; otherwise it records a failure and goes idle.
 */
package app.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import ads.core.AdController;

import app.bus.EventDispatcher;

import java.util.concurrent.TimeUnit;

import model.WaterfallItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    /**
     * JUnit makes a new instance of the class for each test method, so every test starts with a
     * fresh manager.
     */
    private final InterstitialManager manager = new InterstitialManager(activity);

    /**
     * Whole seconds, the same unit as lastFailureTime, so a test can set that field a given number
     * of seconds into the past.
     */
    private static long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    @Test
    public void failuresThrottleLoadingForTwoToTheCountSecondsUpToTheCap() {
        manager.recordFailure(InterstitialManager.REASON_LOAD_FAILED);
        manager.recordFailure(InterstitialManager.REASON_LOAD_FAILED);
        manager.recordFailure(InterstitialManager.REASON_LOAD_FAILED);
        // No time has passed since the third failure, so part of the 8 s is still left.
        assertTrue(manager.isThrottled());

        // Three failures wait 8 s.
        manager.lastFailureTime = nowSeconds() - 9;
        // 9 s ago is past the 2^3 = 8 s wait.
        assertFalse(manager.isThrottled());

        // Six failures would wait 64 s, but the default cap is 30 s.
        manager.failureCount = 6;
        manager.lastFailureTime = nowSeconds() - 31;
        assertFalse(manager.isThrottled());
    }

    @Test
    public void loadStartsOnlyFromIdle() {
        manager.loadAd(AdController.AdType.REWARDED_VIDEO);
        // The index is set by hand so the check below can tell whether a second start reset it; an
        // ignored request leaves it at 3.
        manager.waterfallIndex = 3;

        // Still loading: a second request is ignored.
        manager.loadAd(AdController.AdType.INTERSTITIAL);

        assertEquals(3, manager.waterfallIndex);
        // adType keeps the type of the first request.
        assertEquals(AdController.AdType.REWARDED_VIDEO, manager.adType);
    }

    @Test
    public void aFailedLoadTriesTheNextWaterfallItemThenRecordsAFailure() throws Exception {
        WaterfallItem second = new WaterfallItem();
        // Only the second item has an html_url, so the first failure can step to it.
        second.params = new JSONObject().put("html_url", "https://127.0.0.1/ad.html");
        manager.waterfall.add(new WaterfallItem());
        manager.waterfall.add(second);
        manager.prepareWebView("https://127.0.0.1/first.html");

        // onLoaded with false counts as a failed load of the current item.
        manager.webView.k.onLoaded(null, false);
        assertEquals(1, manager.waterfallIndex);
        assertEquals(0, manager.failureCount);

        // Item 1 is the last one, so the second failure has nowhere to go and is recorded.
        manager.webView.k.onLoaded(null, false);
        assertEquals(1, manager.failureCount);
    }

    @Test
    public void aFailedLoadWhoseNextItemHasNoUrlRecordsAFailureAndGoesIdle() {
        manager.waterfall.add(new WaterfallItem());
        manager.waterfall.add(new WaterfallItem());
        // loadAd comes first, so the manager is loading when the failure arrives and can return to
        // idle.
        manager.loadAd(AdController.AdType.INTERSTITIAL);
        manager.prepareWebView("https://127.0.0.1/first.html");

        manager.webView.k.onLoaded(null, false);
        assertEquals(1, manager.failureCount);

        // Idle again: once the wait has passed, the next load starts over from the first item.
        manager.lastFailureTime = nowSeconds() - 3;
        manager.loadAd(AdController.AdType.INTERSTITIAL);
        assertEquals(0, manager.waterfallIndex);
    }

    @Test
    public void destroyingTheControllerShowsNoLoadedAd() {
        AdController controller = new AdController(activity, AdController.AdType.INTERSTITIAL);
        controller.manager.prepareWebView("https://127.0.0.1/ad.html");
        // onLoaded with true reports a successful load, which makes the controller ready.
        controller.manager.webView.k.onLoaded(null, true);
        assertTrue(controller.isReady());

        controller.destroy();

        // No activity was started, so destroy did not show the loaded ad on its way out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(controller.isReady());
    }

    @Test
    public void destroyingTheControllerTakesItsManagerOffTheEventBus() {
        AdController controller = new AdController(activity, AdController.AdType.INTERSTITIAL);
        InterstitialManager own = controller.manager;
        // The controller registers its manager on the default EventDispatcher when it is built;
        // destroy must take the manager off so it stops getting events.
        assertTrue(EventDispatcher.getDefault().isRegistered(own));

        controller.destroy();

        assertFalse(EventDispatcher.getDefault().isRegistered(own));
    }
}
