// Stand-in for the Kidoz SDK's loading progress view: a view that owns its progress animator.
package com.kidoz.sdk.api.ui_views.loading_progress_view;

import android.content.Context;
import android.view.View;

import progress.ProgressAnimator;

public class LoadingProgressView extends View {
    public final ProgressAnimator c = new ProgressAnimator();

    public LoadingProgressView(Context context) {
        super(context);
    }
}
