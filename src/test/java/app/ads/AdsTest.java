/*
 * Runs the main screen under Robolectric with native graphics on a 360 by 640 dp xhdpi screen, and
 * checks the ads it places through the game's own flow. The open helper writes the ads flag and a
 * level board, win drags the user ball onto the neutral one, and the settle calls move the clock.
 * The ad objects returned by getInstance and c3_2.tags keep state from one test to the next, so
 * the @Before method clears them before each test. Each test then taps play, waits for the loaders
 * with settleUntil, and inspects the fragments, views and values that the ad flow leaves behind.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.settings.ResultFragment;

import cib.org.splashexpansion.LaunchApp;
import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.views.BallView;

import com.onesignal.c3_2;
import com.yodo1.mas.banner.Yodo1MasBannerAdView;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd;
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener;
import com.yodo1.mas.reward.Yodo1MasRewardAd;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The Yodo1 MAS ads on the running main screen: the banner, the interstitial after a won level
 * 5, the rewarded ad on the lose screen, and none of the first two once remove_ads is bought.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {

    // The user ball (cell 16) and one neutral ball (cell 18): capturing it wins.
    private static final String WINNABLE = "{\"16\":{\"t\":1,\"c\":30,\"w\":1,\"e\":3,\"xy\":[1,3]},"
            + "\"18\":{\"t\":0,\"c\":0,\"w\":1,\"e\":3,\"xy\":[3,3]}}";

    /**
     * The same user_data file the activity works with: open writes the ads flag here, and the
     * reward test sets coins here and reads them back.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /** The stand-ins are singletons: an ad left loaded by an earlier test is used up first. */
    @Before
    public void useUpLoadedAds() {
        // With the choreographer paused, frames don't run on their own, so game time moves only
        // through the settle calls.
        ShadowChoreographer.setPaused(true);
        // The listener is dropped before showAd, so spending a leftover ad calls no listener set
        // by an earlier test.
        Yodo1MasInterstitialAd.getInstance().setAdListener(null);
        Yodo1MasInterstitialAd.getInstance().showAd(null);
        Yodo1MasRewardAd.getInstance().setAdListener(null);
        Yodo1MasRewardAd.getInstance().showAd(null);
        // Tags left by an earlier test would otherwise satisfy or break the AdI and AdV checks.
        c3_2.tags.clear();
    }

    /** Opens the main screen on level after writing board as that level's file. */
    private static MainActivity open(int level, boolean adsRemoved) throws IOException {
        // commit rather than apply writes the flag synchronously, before openLevel builds the
        // screen that reads it.
        prefs().edit().putBoolean("ads", adsRemoved).commit();
        MainActivity activity = LaunchApp.openLevel(level, level, WINNABLE);
        // Level 5 opens its instruction screen first; the player closes it.
        Fragment instructions = fragment(activity, "InstructionFragment");
        // A level that opens no instruction fragment gets null here and skips the close step.
        if (instructions != null) {
            LaunchApp.tap(instructions.getView().findViewById(R.id.returnButton));
            // One second of settling lets the instruction screen finish closing before the test
            // touches the board.
            LaunchApp.settle(1000);
        }
        return activity;
    }

    /**
     * Moves the clock, and lets real time pass for the loader threads, until they have loaded what
     * they load: at most 2 s of game time.
     */
    private static void settleUntil(java.util.function.BooleanSupplier done) {
        // 125 rounds of 16 ms make the 2 s limit. The loop stops early once done reports true, and
        // running out is not an error here, so a caller that needs the condition asserts it
        // afterwards.
        for (int i = 0; i < 125 && !done.getAsBoolean(); i++) {
            LaunchApp.settle(16);
            try {
                // settle moves only the emulated clock; this real 10 ms sleep is what gives the
                // loader threads wall-clock time.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping, so an interrupted run still ends
                // after at most 125 rounds.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void touch(MainActivity a, int action, float x, float y) {
        // Both the down time and the event time come from the emulated uptime, so the gesture
        // stays in step with the paused clock.
        long now = SystemClock.uptimeMillis();
        // Events go through rootLayout, so the screen's own touch handling sees the whole drag, as
        // it would see a finger.
        a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // One 16 ms frame after each event lets the screen handle the drag one step at a time.
        LaunchApp.settle(16);
    }

    /** Drags from the user ball (cell 16) to the neutral ball (cell 18), which wins the level. */
    private static void win(MainActivity a) {
        BallView from = a.getBalls().get(16);
        BallView to = a.getBalls().get(18);
        // Adding half of ballSize to pixelPosition, which is taken as the ball's top-left corner,
        // aims each touch at the ball's centre.
        float half = a.ballSize / 2f;
        touch(a, MotionEvent.ACTION_DOWN, from.pixelPosition[0] + half, from.pixelPosition[1] + half);
        // Four ACTION_MOVE steps cover the horizontal gap in quarters; a 200 px gap gives moves at
        // 50, 100, 150 and 200 px past the start. y stays fixed because both balls in WINNABLE
        // have the same second xy value, 3.
        for (int step = 1; step <= 4; step++) {
            touch(a, MotionEvent.ACTION_MOVE, from.pixelPosition[0] + half + (to.pixelPosition[0] - from.pixelPosition[0]) * step / 4,
                    from.pixelPosition[1] + half);
        }
        // The release lands on the centre of the target ball, which ends the drag on cell 18.
        touch(a, MotionEvent.ACTION_UP, to.pixelPosition[0] + half, to.pixelPosition[1] + half);
        // Nine seconds of game time let the capture and whatever follows it play out before the
        // tests look for the EndGame fragment.
        LaunchApp.settle(9000);
    }

    /**
     * Looks a fragment up by the tag it was added with; the tests use a null result to mean that
     * screen is not showing.
     */
    private static Fragment fragment(MainActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void bannerShowsInTheBannerContainer() throws IOException {
        MainActivity a = open(6, false);
        ViewGroup container = a.findViewById(R.id.banner_container);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof Yodo1MasBannerAdView);
        // 50 dp at xhdpi.
        assertEquals(100, banner.getHeight());
        assertTrue(banner.isShown());
    }

    @Test
    public void wonFifthLevelShowsTheInterstitialBeforeTheWinScreen() throws IOException {
        MainActivity a = open(5, false);
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        // Tapping play starts the loaders. The wait ends as soon as the interstitial reports
        // loaded, and the next line fails if 2 s were not enough.
        settleUntil(() -> Yodo1MasInterstitialAd.getInstance().isLoaded());
        assertTrue(Yodo1MasInterstitialAd.getInstance().isLoaded());
        // Notes whether the win screen was already there when the ad opened.
        final Boolean[] winScreenAtOpen = {null};
        // Only the opened callback records anything; the other callbacks are left empty.
        Yodo1MasInterstitialAd.getInstance().setAdListener(new Yodo1MasInterstitialAdListener() {
            @Override
            public void onInterstitialAdOpened(Yodo1MasInterstitialAd ad) {
                winScreenAtOpen[0] = fragment(a, "EndGame") != null;
            }

            @Override
            public void onInterstitialAdLoaded(Yodo1MasInterstitialAd ad) {
            }

            @Override
            public void onInterstitialAdFailedToLoad(Yodo1MasInterstitialAd ad, Yodo1MasError error) {
            }

            @Override
            public void onInterstitialAdFailedToOpen(Yodo1MasInterstitialAd ad, Yodo1MasError error) {
            }

            @Override
            public void onInterstitialAdClosed(Yodo1MasInterstitialAd ad) {
            }
        });

        win(a);

        // Boolean.FALSE rather than just not true: the ad must have opened, and it must have
        // opened while no EndGame fragment existed yet.
        assertEquals(Boolean.FALSE, winScreenAtOpen[0]);
        // Showing the ad spent it, so isLoaded is false again.
        assertFalse(Yodo1MasInterstitialAd.getInstance().isLoaded());
        // The AdI entry in c3_2.tags must read "1" after the single interstitial.
        assertEquals("1", c3_2.tags.get("AdI"));
        // The win screen still follows the ad, with gameWon set.
        Fragment result = fragment(a, "EndGame");
        assertNotNull(result);
        assertTrue(((ResultFragment) result).gameWon);
    }

    @Test
    public void watchingTheAdOnTheLoseScreenGivesTheBoostedRetry() throws IOException {
        MainActivity a = open(6, false);
        // Starting from zero coins lets the last check show that the rewarded retry took no coins.
        prefs().edit().putInt("coins", 0).commit();
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        settleUntil(() -> Yodo1MasRewardAd.getInstance().isLoaded());
        // finishLevel with false ends the level as a loss without playing it, and 2 s let the
        // EndGame screen appear.
        MainActivity.finishLevel(a, false);
        LaunchApp.settle(2000);
        Fragment result = fragment(a, "EndGame");
        assertNotNull(result);
        View watchAd = result.getView().findViewById(R.id.watchAdButton);
        assertEquals(View.VISIBLE, watchAd.getVisibility());

        // The tap uses the rewarded ad loaded earlier; 3 s cover the reward and the restart of
        // stage 6.
        LaunchApp.tap(watchAd);
        LaunchApp.settle(3000);

        assertEquals("1", c3_2.tags.get("AdV"));
        assertNull(fragment(a, "EndGame"));
        assertEquals(6, a.stage);
        assertEquals(0, a.panelState);
        // 30 grown by a quarter, and no coins taken.
        assertEquals(37, a.getBalls().get(16).count);
        assertEquals(0, prefs().getInt("coins", -1));
    }

    @Test
    public void aFailedLoadOnTheLoseScreenSaysSo() throws IOException {
        MainActivity a = open(6, false);
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        settleUntil(() -> Yodo1MasRewardAd.getInstance().isLoaded());
        MainActivity.finishLevel(a, false);
        LaunchApp.settle(2000);
        View watchAd = fragment(a, "EndGame").getView().findViewById(R.id.watchAdButton);
        // The loaded ad goes elsewhere, and the next load fails.
        Yodo1MasRewardAd.getInstance().showAd(null);
        // failLoads is static, so the finally block resets it even if the tap throws; otherwise
        // every later test would see failing loads.
        Yodo1MasRewardAd.failLoads = true;
        try {
            LaunchApp.tap(watchAd);
            LaunchApp.settle(500);
        } finally {
            Yodo1MasRewardAd.failLoads = false;
        }
        // The toast is the only visible sign of the failed load, and the lose screen must stay
        // open.
        assertEquals("Failed to load Ad", ShadowToast.getTextOfLatestToast());
        assertNotNull(fragment(a, "EndGame"));
    }

    @Test
    public void removeAdsShowsNoBannerAndNoInterstitial() throws IOException {
        // true writes the ads flag that a remove_ads purchase sets.
        MainActivity a = open(5, true);
        // The banner container gets no child at all, so the banner is not just hidden.
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.banner_container)).getChildCount());
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        // A plain 500 ms settle is used instead of settleUntil, since no interstitial is expected
        // to load.
        LaunchApp.settle(500);
        assertFalse(Yodo1MasInterstitialAd.getInstance().isLoaded());

        win(a);

        // No AdI entry after the win means no interstitial was shown, yet the EndGame screen still
        // appears.
        assertNull(c3_2.tags.get("AdI"));
        assertFalse(Yodo1MasInterstitialAd.getInstance().isLoaded());
        assertNotNull(fragment(a, "EndGame"));
    }
}
