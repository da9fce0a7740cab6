/*
 * Ends a level in two steps. On some won levels it shows or preloads an interstitial. It then
 * always opens the result overlay with the win flag and the last orientation, and wires the
 * overlay's exit to a GameScreenCallback for the activity.
 */
package app.splash;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.ads.InterstitialLoader;
import app.settings.OverlayFragment;
import app.settings.ResultFragment;
import ballgame.BoardManager;

import cib.org.splashexpansion.MainActivity;

import com.onesignal.c3_2;
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd;

// Shows an interstitial on every sixth won level unless the "ads" preference is set, then opens the end-game screen
public final class EndGameRunnable implements Runnable {

    public final MainActivity activity;

    public final boolean gameWin;

    public EndGameRunnable(MainActivity activity, boolean gameWin) {
        this.activity = activity;
        this.gameWin = gameWin;
    }

    @Override
    public final void run() {

        // stage % 6 == 5 matches stages 5, 11, 17 and so on; lost levels never reach the ad code.
        if (gameWin && activity.stage % 6 == 5) {
            SharedPreferences preferences = BoardManager.getPrefs(activity);
            // A null preferences object counts as ads allowed.
            if (preferences == null || !preferences.getBoolean("ads", false)) {
                if (Yodo1MasInterstitialAd.getInstance().isLoaded()) {
                    Yodo1MasInterstitialAd.getInstance().showAd(activity);
                    c3_2.P("AdI", "1");
                } else {
                   // When no ad is ready, a loader is started instead and this call shows nothing.
                   InterstitialLoader interstitialLoader = new InterstitialLoader(activity);
                   interstitialLoader.start();
                }
            }
        }
        ResultFragment endFragment = new ResultFragment();

        Bundle args = new Bundle();
        args.putBoolean("gameWin", gameWin);
        args.putInt("lastOrientation",activity.orientation);
        OverlayFragment.showFragment(activity, endFragment, "EndGame", args);

        ResultFragment.ExitCallback exitCallback = new GameScreenCallback(activity);
        // The fragment's holder is created if it is missing, and its listener is replaced by the
        // new callback.
        ResultFragment.CallbackHolder listeners = endFragment.callback;
        if (listeners == null) {
            listeners = new ResultFragment.CallbackHolder();
            endFragment.callback = listeners;
        }
        listeners.listener = exitCallback;

    }
}
