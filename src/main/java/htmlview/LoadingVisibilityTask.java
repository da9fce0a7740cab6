/*
 * Runnable that shows or hides the wrapper's LoadingProgressView and starts or stops that view's
 * ProgressAnimator to match.
 */
package htmlview;

import android.view.View;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;
import com.kidoz.sdk.api.ui_views.loading_progress_view.LoadingProgressView;

import progress.ProgressAnimator;

public final class LoadingVisibilityTask implements Runnable {

    private final HtmlViewWrapper wrapper;
    private final boolean visible;

    public LoadingVisibilityTask(HtmlViewWrapper wrapper, boolean visible) {
        super();
        this.wrapper = wrapper;
        this.visible = visible;
    }

    @Override
    public final void run() {
        if (visible) {
            LoadingProgressView loadingView = wrapper.m;
            ProgressAnimator animator = loadingView.c;
            // Returning here leaves an animation that is already running as it is, rather than
            // restarting it.
            if (animator.running) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            animator.start();
        } else {
            LoadingProgressView loadingView = wrapper.m;
            loadingView.c.stop();
            // GONE rather than INVISIBLE, so the hidden view takes up no layout space.
            loadingView.setVisibility(View.GONE);
        }
    }
}
