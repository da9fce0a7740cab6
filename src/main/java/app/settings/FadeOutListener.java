/*
 * When the result popup's exit slide ends, this removes the popup. If an exit callback is
 * registered, it posts either the next-level runnable (game won) or the game-end runnable carrying
 * withReward, 260 ms later. The registered ExitCallback is cast to GameScreenCallback, so it must
 * implement both.
 */
package app.settings;

import android.os.Handler;
import android.view.animation.Animation;

import app.splash.GameEndRunnable;
import app.splash.GameScreenCallback;
import app.splash.NextLevelRunnable;

public final class FadeOutListener implements Animation.AnimationListener {
    public final ResultFragment result ;

    public final boolean gameWon;
    public final boolean withReward;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // dismissFragment guards itself, so a repeated end event cannot queue a second removal.
        result.dismissFragment();

        ResultFragment.CallbackHolder callback = result.callback;
        ResultFragment.ExitCallback  listener = (callback != null ? callback.listener : null);
        if (listener != null) {
            if (gameWon) {
                GameScreenCallback gameScreen = (GameScreenCallback) listener;
                // A Handler built with no Looper argument posts to the calling thread's looper.
                new Handler().postDelayed(new NextLevelRunnable(gameScreen), 260);
            } else {
                GameScreenCallback gameScreen = (GameScreenCallback) listener;
                new Handler().postDelayed(new GameEndRunnable(gameScreen, withReward), 260);

            }
        }
    }

    public FadeOutListener(ResultFragment result, boolean gameWon, boolean withReward) {
        this.result = result;
        this.gameWon = gameWon;
        this.withReward = withReward;
    }

    @Override
    public final void onAnimationStart (Animation animation) {}

    @Override
    public final void onAnimationRepeat (Animation animation) {}
}
