package app.splash;

import androidx.constraintlayout.widget.ConstraintLayout;

import ballgame.ButtonTouchListener;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.views.BallView;

// Applies the type picked in the popup to the ball, closes the popup and saves the ball
public final class BallAdder implements ButtonTouchListener.TapCallback {

    public final MainActivity activity;
    public final BallView ball;
    public final int ballType;

    public BallAdder(MainActivity activity, BallView ball, int ballType) {
        this.activity = activity;
        this.ball = ball;
        this.ballType = ballType;
    }

    @Override
    public final void onTap() {
        ball.ballType = ballType;

        // Active balls get their count reset to 2 when their type changes.
        if (ball.isActive())
            ball.count = 2;

        ball.refreshLayout(activity.inflater);

        ((ConstraintLayout) activity.findViewById(R.id.rootScreenLayout))
                .removeView(activity.popupView);

        // Saved under the activity's current level.
        activity.gameData.saveBall(activity.stage, ball);
    }
}
