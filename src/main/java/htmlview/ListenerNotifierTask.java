/*
 * Runnable that reads the wrapper's HtmlWebViewListener from k and, only when one is set, calls
 * getClass() on it.
 */
package htmlview;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

public final class ListenerNotifierTask implements Runnable {

    private final HtmlViewWrapper wrapper;

    public ListenerNotifierTask(HtmlViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        HtmlWebViewListener listener = wrapper.k;
        if (listener != null) {
            listener.getClass();
        }
    }
}
