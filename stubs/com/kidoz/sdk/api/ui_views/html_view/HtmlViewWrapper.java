// Stand-in for the Kidoz SDK's HTML ad view wrapper: a frame holding the ad's web view, with the
// fields and calls that the htmlview tasks, the SDK start-up and the interstitial manager use.
package com.kidoz.sdk.api.ui_views.html_view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kidoz.sdk.api.ui_views.loading_progress_view.LoadingProgressView;

import java.lang.ref.SoftReference;

import htmlview.HtmlWebViewListener;
import htmlview.MessageHandler;
import model.WaterfallItem;

public class HtmlViewWrapper extends FrameLayout {

    /**
     * Told about the wrapper's start-up; the SDK start-up passes a timing listener.
     */
    public interface SdkInitListener {
    }

    // The web view that shows the ad page.
    public HtmlFiveWebView d;
    // Style id and widget type of the ad shown.
    public String e;
    public String f;
    // The waterfall item shown, if any.
    public WaterfallItem h;
    // Prefix of the keys under which the page stores values.
    public String i;
    // The last URL the page navigated to.
    public String j;
    public HtmlWebViewListener k;
    public SdkInitListener l;
    public LoadingProgressView m;
    // Receives the page and web view notifications.
    public Handler n;
    public SoftReference<Context> p;
    // Whether the page is asked for its size once loaded, and whether navigation is blocked.
    public boolean q;
    public boolean r;

    public HtmlViewWrapper(Context context, boolean flag) {
        super(context);
        p = new SoftReference<>(context);
        d = new HtmlFiveWebView(context);
        addView(d);
        m = new LoadingProgressView(context);
        addView(m);
        n = new MessageHandler(this, Looper.getMainLooper());
    }

    public void init(String googlePlayId) {
    }

    public void setSdkInitListener(SdkInitListener listener) {
        l = listener;
    }

    public void setHtmlWebViewListener(HtmlWebViewListener listener) {
        k = listener;
    }

    public void setWidgetType(String widgetType) {
        f = widgetType;
    }

    /**
     * Runs a "javascript:" URL in the page.
     */
    public void a(String js) {
        d.loadUrl(js);
    }

    /**
     * Loads the ad page from url.
     */
    public void b(String url) {
        d.loadUrl(url);
    }

    /**
     * Opens a link in the store; this stand-in opens nothing.
     */
    public void d(String url) {
    }

    /**
     * Opens a link in the browser; this stand-in opens nothing.
     */
    public void e(String url) {
    }

    /**
     * Closes the banner presenter; this stand-in shows none.
     */
    public void f() {
    }
}
