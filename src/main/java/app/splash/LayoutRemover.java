/*
 * A tap callback that removes the activity's popup view from the layout it was given.
 */
package app.splash;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ballgame.ButtonTouchListener;

import cib.org.splashexpansion.MainActivity;

// Removes popup layout from container
public final class LayoutRemover implements ButtonTouchListener.TapCallback {

    public final MainActivity activity;
    public final ConstraintLayout layout;

    public LayoutRemover(MainActivity activity, ConstraintLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onTap() {
        // popupView is read at tap time, so the popup the activity holds at that moment is the one
        // removed.
        View popup = activity.popupView;
        layout.removeView(popup);
    }
}
