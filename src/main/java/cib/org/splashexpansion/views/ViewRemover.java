/*
 * Removes one image view from its RelativeLayout when run; as a Runnable it can be posted so the
 * removal happens later on the UI thread.
 */
package cib.org.splashexpansion.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ViewRemover implements Runnable {

        public final RelativeLayout layout;
        public final ImageView image;

        public ViewRemover(RelativeLayout layout, ImageView image) {
            this.layout = layout;
            this.image = image;
        }

        @Override public final void run() {
            layout.removeView(image);
        }
    }
