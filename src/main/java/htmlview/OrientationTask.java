/*
 * Runnable that applies the orientation the page requests to the context held in the wrapper's
 * soft reference p. That context must be an Activity and must not have been cleared, or the cast
 * or the call throws.
 */
package htmlview;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

public final class OrientationTask implements Runnable {
    private final int orientation;
    private final HtmlViewWrapper wrapper;

    public OrientationTask(HtmlViewWrapper wrapper, int orientation) {
        super();
        this.wrapper = wrapper;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        int requestedOrientation;
        // Plain landscape becomes sensor landscape, so the screen can still turn between both
        // landscape sides; every other value passes through unchanged.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            requestedOrientation = orientation;
        }
        ((Activity) wrapper.p.get())
                .setRequestedOrientation(requestedOrientation);
    }
}
