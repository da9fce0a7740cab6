// Stand-in for the IAB Open Measurement SDK's ad session: it measures nothing and reports nowhere.
package com.iab.omid.library.kidoznet.adsession;

import android.view.View;

public class AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession(configuration, context);
    }

    /**
     * Empty, like start and finish; the SDK's session measures the view.
     */
    public void registerAdView(View adView) {
    }

    public void start() {
    }

    public void finish() {
    }
}
