/*
 * Makes the given view invisible when run, while it keeps its layout space.
 */
package app.splash;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    private final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.INVISIBLE);
    }
}
