/*
 * Once the tutorial grid has been laid out, this one-shot listener turns each ball's grid cell
 * into pixel coordinates taken from the laid-out row and cell views. It then resolves the start,
 * end and hand balls from the first three entries of the supplied list and re-applies the
 * fragment's current step. Positions must exist before the roles and step are set, which is why
 * those steps come last.
 */
package app.settings;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cib.org.splashexpansion.views.BallView;

import java.util.ArrayList;

public final class BallLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TutorialFragment fragment;
    public final ArrayList<BallView> ballViews;

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this run only once; later layout passes would otherwise
        // recompute positions and call setStep again.
        fragment.gridLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        for (BallView ball : fragment.getBalls()){
            // gridCell is read as column at index 0 and row at index 1.
            int[] pos = ball.gridCell;
            // Stays at (0,0) when the row or cell view is missing. For example, cell {2,1} takes x
            // from child 2 of grid row 1 and y from that row.
            float[] position = new float[2];

            if (fragment.gridLayout != null && fragment.gridLayout.getChildAt(pos[1]) != null) {
                LinearLayout row = (LinearLayout) fragment.gridLayout.getChildAt(pos[1]);
                View targetChild = row.getChildAt(pos[0]);
                if (targetChild != null) {
                    position[0] = targetChild.getX();
                    position[1] = row.getY();
                }
            }
            ball.pixelPosition = position;
        }
        // The list needs at least three entries, where index 0 is start, 1 is end and 2 is hand;
        // each is looked up by cell through findBallAt.
        fragment.startBall = fragment.findBallAt(ballViews.get(0).gridCell);
        fragment.endBall = fragment.findBallAt(ballViews.get(1).gridCell);
        fragment.handBall = fragment.findBallAt(ballViews.get(2).gridCell);

        // Called last so the step is applied only after pixel positions and the three ball roles
        // are in place.
        TutorialFragment.setStep(fragment, fragment.step);
    }

    public BallLayoutListener(TutorialFragment fragment, ArrayList<BallView> ballViews) {
        this.fragment =fragment;
        this.ballViews = ballViews;
    }
}
