/*
 * Listens to the settings page's slide-out animation and dismisses the fragment once it ends;
 * start and repeat events need no handling.
 */
package app.settings;

import android.view.animation.Animation;

public final class OutAnimationListener implements Animation.AnimationListener {
    public final SettingsFragment fragment;

    public OutAnimationListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.dismissFragment();
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
