/*
 * When the animation it listens to ends, it clears the activity, refreshes its grid size, rebuilds
 * the board from the balls stored for level and writes that level number into the score text.
 * Start and repeat events do nothing.
 */
package app.splash;

import android.view.animation.Animation;

import ballgame.BoardManager;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.TextViewCustom;

// Loads the level and shows its number once the animation ends
public final class AnimationEndListener implements Animation.AnimationListener {

    public final MainActivity activity;
    public final int level;
    public final boolean gameWin;
    public final long delay;

    public AnimationEndListener(MainActivity activity,
                                int level,
                                boolean gameWin,
                                long delay)
    {
        this.activity = activity;
        this.level = level;
        this.gameWin = gameWin;
        this.delay = delay;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.clearAll();
        // The grid size is read again before refreshBoard is called with the newly loaded balls.
        activity.gridSize = BoardManager.getGridSize();

        // gameWin and delay are passed unchanged to refreshBoard.
        MainActivity.refreshBoard(activity, activity.gameData.loadLevelBalls(level), gameWin, delay);

        // A layout without textScore makes setText throw NullPointerException.
        TextViewCustom roomNumber =
                activity.findViewById(R.id.textScore);

        // The level goes in as a string argument to the level format resource.
        roomNumber.setText(
                activity.getResources().getString(
                        R.string.level,
                        String.valueOf(level)));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
