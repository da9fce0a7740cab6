// Stand-in for the Kidoz SDK's HTML5 web view: a plain WebView that takes JSON events for the page.
package com.kidoz.sdk.api.ui_views.html_view;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public class HtmlFiveWebView extends WebView {

    public HtmlFiveWebView(Context context) {
        super(context);
    }

    /**
     * Hands a JSON event to the page; the pages this stand-in loads take none.
     */
    public void a(JSONObject event) {
    }
}
