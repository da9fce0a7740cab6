package app.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.settings.OverlayFragment;
import app.settings.TutorialFragment;
import ballgame.ComputerPlayer;
import ballgame.ConnectionComponents;
import ballgame.ConnectionManager;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.views.BallView;

// Global layout listener initializing board state
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The connections' way back to the main screen: a capture that ends the level finishes it
     * on the owner.
     */
    public static final class Listener implements ConnectionManager.ConnectionAnimationTarget {
        public MainActivity owner;
    }

    public final MainActivity activity;
    public final long delay;

    public LayoutReadyListener(MainActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void onGlobalLayout() {

        // Removed first so this setup runs on one layout pass only; later passes would otherwise
        // rebuild the computer players.
        activity.rowsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        boolean hasTwo = false;
        boolean hasThree = false;
        boolean hasFour = false;

        // One pass records which of ball types 2, 3 and 4 appear; each type present gets its own
        // computer player below.
        for (BallView ball : activity.getBalls()) {

            // Every ball's pixelPosition is rebuilt from its gridCell before any computer player
            // is created.
            ball.pixelPosition = activity.getCellPosition(ball.gridCell);

            if (ball.ballType == 2) {
                hasTwo = true;
            }

            if (ball.ballType == 3) {
                hasThree = true;
            }

            if (ball.ballType == 4) {
                hasFour = true;
            }
        }
        activity.boardConnections =
                new ConnectionManager(
                        activity,
                        activity.connectionContainer,
                        activity.state,
                        activity.ballSize,
                        activity.speed,
                        activity.gridSize
                );
        // Levels up to 3 create no players here; the player fields keep whatever they already held
        // and still go into ConnectionComponents.
        if (activity.stage > 3) {

            if (activity.autoRun) {
                // Player 1 is rebuilt only with autoRun on and is the only one built with
                // true as the last argument.
                activity.player1 =
                        new ComputerPlayer(
                                activity,
                                activity.gridContainer,
                                activity.boardConnections,
                                activity.gridSize,
                                activity.speed,
                                true
                        );
            }

            if (hasTwo) {
                activity.player2 =
                        new ComputerPlayer(
                                activity,
                                activity.gridContainer,
                                activity.boardConnections,
                                activity.gridSize,
                                activity.speed,
                                false
                        );
            }

            if (hasThree) {
                activity.player3 =
                        new ComputerPlayer(
                                activity,
                                activity.gridContainer,
                                activity.boardConnections,
                                activity.gridSize,
                                activity.speed,
                                false
                        );
            }

            if (hasFour) {
                activity.player4 =
                        new ComputerPlayer(
                                activity,
                                activity.gridContainer,
                                activity.boardConnections,
                                activity.gridSize,
                                activity.speed,
                                false
                        );
            }

        }
        // Built after the players so it receives the ones just created; a player not created here
        // passes its earlier field value.
        activity.boardConnections.components =
                new ConnectionComponents(
                        activity.boardConnections,
                        activity.player1,
                        activity.player2,
                        activity.player3,
                        activity.player4
                );

        Listener animationTarget = new Listener();
        animationTarget.owner = activity;
        ConnectionManager.ConnectionAnimationState listeners = activity.boardConnections.animationState;
        if (listeners == null) {
            listeners = new ConnectionManager.ConnectionAnimationState();
            activity.boardConnections.animationState = listeners;
        }
        listeners.animator = animationTarget;

        // Levels 4 and 5 open a tutorial 250 ms later: level 4 uses tutorial id 3, level 5 uses id
        // 2.
        if (activity.stage == 4 || activity.stage == 5) {

            new Handler().postDelayed(new Runnable() {

                @Override
                public final void run() {

                    Bundle args = new Bundle();

                    args.putInt("TutorialId",
                            activity.stage == 4 ? 3 : 2);

                    args.putInt("lastOrientation",
                            activity.orientation);

                    TutorialFragment fragment =
                            new TutorialFragment();

                    OverlayFragment.showFragment(
                            activity,
                            fragment,
                            "InstructionFragment",
                            args
                    );
                }

            }, 250);
        }
        // Only levels up to 3 apply the mode here, and only when a game board exists.
        if (activity.stage <= 3 && activity.overlayController != null) {
            activity.overlayController.applyMode(activity.getBalls(), activity.stage, 0L);
        }
        // Levels above 3 start after the given delay; lower levels schedule the tutorial after one
        // second instead.
        if (activity.stage > 3)
            activity.scheduleStart(delay);
        else
            activity.scheduleTutorial(1000L);

        Animation fadeInAnimation =
                new AlphaAnimation(0f, 1f);

        // Fill-after keeps the board at full opacity once the 700 ms fade ends.
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(700);

        activity.gridContainer.startAnimation(fadeInAnimation);

        // The animation begins at alpha 0, so making the view visible afterwards shows a fade
        // rather than a sudden appearance.
        activity.gridContainer.setVisibility(View.VISIBLE);
    }
}
