/*
 * Listener given to the HTML view wrapper, holding the time taken just before that wrapper was
 * created.
 */
package ads.core;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

public final class InitTimingListener implements HtmlViewWrapper.SdkInitListener {
    public final long startTimeMillis;

    public InitTimingListener(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }


}
