/*
 * Routes both dismiss callbacks from BannerPresenter to wrapper.f(). onDismissed ignores its
 * shouldSendStopAdEvent flag, so the two callbacks act the same.
 */
package htmlview;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import banner.BannerPresenter;

public final class WrapperCallback implements BannerPresenter.Listener {

    private final HtmlViewWrapper wrapper;

    public WrapperCallback(HtmlViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onDismiss() {
        wrapper.f();
    }

    @Override
    public final void onDismissed(boolean shouldSendStopAdEvent) {
        wrapper.f();
    }
}
