/*
 * Hides the given view once the animation it listens to ends. Start and repeat events are ignored.
 */
package app.splash;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // GONE also removes the view from layout, so the space it took up collapses.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(final Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {

    }
}
