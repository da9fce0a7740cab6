/*
 * Maps foreground changes to the page: true hands the string javascript:focus() to wrapper.a, and
 * false hands it javascript:blur().
 */
package htmlview;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import focus.FocusCallback;

public final class FocusListener implements FocusCallback {

    private final HtmlViewWrapper wrapper;

    public FocusListener(HtmlViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onFocusChanged(boolean appInForeground) {
        if (appInForeground) {
            wrapper.a("javascript:focus()");
        } else {
            wrapper.a("javascript:blur()");
        }
    }
}
