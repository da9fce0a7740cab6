// Stand-in for the Yodo1 MAS SDK's banner view: a plain view that, once loaded, shows a grey
// placeholder and reports the load to its listener on the main looper.
package com.yodo1.mas.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Yodo1MasBannerAdView extends View {
    private Yodo1MasBannerAdSize adSize = Yodo1MasBannerAdSize.Banner;
    private Yodo1MasBannerAdListener listener;

    public Yodo1MasBannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(Yodo1MasBannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(Yodo1MasBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loading always succeeds here after a post; the SDK can call onBannerAdFailedToLoad
        // instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.LTGRAY);
                if (listener != null) {
                    listener.onBannerAdLoaded(Yodo1MasBannerAdView.this);
                }
            }
        });
    }
}
