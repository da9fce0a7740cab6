package htmlview;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.trusted.f_2;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import org.json.JSONArray;

import tracking.EventManager;
import tracking.EventParams;
import types.AdType;
import model.WaterfallItem;

public final class WrapperWebViewClient extends WebViewClient {
    private final HtmlViewWrapper wrapper;

    public WrapperWebViewClient(HtmlViewWrapper wrapper) {
        super();
        this.wrapper = wrapper;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.startsWith("http://")) {
            return new WebResourceResponse(null, null, null);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // While r is set, every navigation is swallowed and nothing is opened.
        if (wrapper.r) {
            return true;
        }

        if (url.startsWith("http://")) {
            return true;
        }

        // The last URL that passed the checks above is kept in j before routing.
        wrapper.j = url;
        WaterfallItem waterfallItem = wrapper.h;
        if (waterfallItem != null) {
            AdType adType = waterfallItem.itemType;

            // For ROVIO_ITEM, the WebView's default handling decides whether the page itself
            // navigates.
            if (adType != null && adType == AdType.ROVIO_ITEM) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        // the item type decides which of the wrapper's two URL handlers opens the link
        try {
            WaterfallItem item = wrapper.h;
            if (item != null) {
                AdType itemType = item.itemType;
                if (itemType != null) {
                    int ordinal = itemType.ordinal();
                    // Ordinals 2 and 8 are positions in AdType's declaration order, so reordering
                    // AdType changes which items reach which handler.
                    if (ordinal != 2) {
                        if (ordinal != 8) {
                            wrapper.e(url);
                            return true;
                        }
                        JSONArray extraData = wrapper.h.extraData;
                        if (extraData != null) {
                            try {
                                // For ordinal 8, the flag is read from the object at index 11 of
                                // extraData. A shorter array or a non-object at that index throws,
                                // and the link falls back to e.
                                if (extraData.getJSONObject(11).optBoolean("cpi_play", false)) {
                                    wrapper.d(url);
                                    return true;
                                }
                                wrapper.e(url);
                                return true;
                            } catch (Exception e) {
                                wrapper.e(url);
                                return true;
                            }
                        }
                        wrapper.e(url);
                        return true;
                    }
                    wrapper.d(url);
                    return true;
                }
            }
            // A null item or a null type also goes to e.
            wrapper.e(url);
        } catch (Exception e) {
            // Any failure is logged, and the link is still reported as handled.
            f_2.r(e, new StringBuilder("Error when trying to open google start for promoted app: \n"), "HtmlViewWrapper");
        }
        return true;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        wrapper.n.sendEmptyMessage(0);
        // When q is set, a script passes the body's bounding width and height to the resize
        // function of the page's bridge object.
        if (wrapper.q) {
            wrapper.d.loadUrl("javascript:KidozAndroid.resize(document.body.getBoundingClientRect().width, document.body.getBoundingClientRect().height)");
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        wrapper.n.sendEmptyMessage(1);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        EventParams eventParams = new EventParams();
        // Item and advertiser ids are added only when an item is present. The action joins the
        // code and the text, so code -2 with "host lookup failed" gives "-2: host lookup failed".
        if (wrapper.h != null) {
            eventParams.putString("ItemID", wrapper.h.itemId);
            eventParams.putString("AdvertiserID", wrapper.h.advertiserId);
        }

        EventManager.getInstance(wrapper.getContext()).logEvent(wrapper.getContext(), wrapper.f,
                wrapper.e, 0, eventParams, "WebView Error", String.valueOf(errorCode).concat(": ").concat(description), failingUrl);
    }
}
