/*
 * Makes the given view visible when run, which reverses an INVISIBLE or GONE state.
 */
package app.splash;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    private final View view;

    public ShowViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
