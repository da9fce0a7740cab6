/*
 * When a tutorial's fade-out ends, this removes that tutorial. Only for tutorial 3 does it open
 * tutorial 4 in its place, passing on the current orientation.
 */
package app.settings;

import android.os.Bundle;
import android.view.animation.Animation;

import cib.org.splashexpansion.MainActivity;

public final class InstructionFadeListener implements Animation.AnimationListener {
    public final TutorialFragment fragment;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.dismissFragment();

        if (fragment.tutorialId == 3) {
            Bundle args = new Bundle();
            // The next tutorial reads its id and last orientation from these arguments.
            args.putInt("TutorialId", 4);
            args.putInt("lastOrientation", fragment.orientation);

            TutorialFragment nextFragment = new TutorialFragment();
            // The cast needs the fragment to be attached to a MainActivity.
            OverlayFragment.showFragment((MainActivity) fragment.getContext(), nextFragment, "InstructionFragment", args);
        }
    }

    public InstructionFadeListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

}
