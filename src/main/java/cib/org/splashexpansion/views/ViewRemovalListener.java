/*
 * Removes an image from its RelativeLayout when the view animation it listens to ends. On each
 * repeat it sets that animation's duration to 500 ms, so later runs of a repeating animation take
 * that length.
 */
package cib.org.splashexpansion.views;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ViewRemovalListener implements Animation.AnimationListener {

        public final RelativeLayout layout;
        public final ImageView image;

        public ViewRemovalListener(RelativeLayout layout, ImageView image) {
            this.layout = layout;
            this.image = image;
        }

        @Override public final void onAnimationEnd(Animation animation) {
            layout.removeView(image);
        }

        @Override public final void onAnimationRepeat(Animation animation) {
            animation.setDuration(500);
        }

        @Override public final void onAnimationStart(Animation animation) {

        }
    }
