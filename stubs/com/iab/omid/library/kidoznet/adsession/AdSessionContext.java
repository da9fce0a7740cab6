// Stand-in for the IAB Open Measurement SDK's session context of an HTML ad: it keeps what it is
// given.
package com.iab.omid.library.kidoznet.adsession;

import android.webkit.WebView;

public class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String contentUrl;
    public final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl,
                                                              String customReferenceData) {
        // Kept unchecked here; the SDK rejects a null partner or web view.
        return new AdSessionContext(partner, webView, contentUrl, customReferenceData);
    }
}
