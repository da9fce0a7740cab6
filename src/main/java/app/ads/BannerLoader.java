/*
 * Sets up a banner ad inside the activity's banner_container view. It sets the SDK privacy flags
 * and creates a banner view whenever the container exists, storing it in BannerHolder. Unless the
 * user preference turns ads off, it also sizes, attaches and loads that view. Last, it initializes
 * the SDK, and the success callback reads the holder and loads again.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cib.org.splashexpansion.R;

import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.banner.Yodo1MasBannerAdSize;
import com.yodo1.mas.banner.Yodo1MasBannerAdView;
import com.yodo1.mas.error.Yodo1MasError;

public final class BannerLoader implements Runnable {
    public final Activity activity;
    public final ViewGroup container;
    public final BannerHolder holder;

    public BannerLoader(BannerHolder holder, Activity activity) {
        this.holder = holder;
        // findViewById returns null if the current layout has no such view, so build the loader
        // after the activity's layout is set; a null container means no banner is created.
        this.container = activity.findViewById(R.id.banner_container);
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The three privacy flags are set before initMas is called at the end of run.
        Yodo1Mas.getInstance().setCOPPA(false);
        Yodo1Mas.getInstance().setCCPA(true);
        Yodo1Mas.getInstance().setGDPR(false);

        Yodo1MasBannerAdView bannerView = null;
        ViewGroup bannerContainer = container;
        Activity act = this.activity;
        if (bannerContainer != null) {
            bannerView = new Yodo1MasBannerAdView(act);
        }

        // Stored even when ads are turned off, so the init callback below still finds a non-null
        // view and calls loadAd on it.
        holder.bannerView = bannerView;
        boolean adsDisabled = false;
        if (bannerContainer != null) {
            SharedPreferences sp = null;
            if (act != null) {
                sp = act.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            }

            // A stored true under "ads" skips attaching and loading the banner; a missing key or a
            // null activity leaves ads on.
            if (sp != null && sp.getBoolean("ads", false)) {
                adsDisabled = true;
            }

            if (!adsDisabled) {
                holder.bannerView.setAdSize(Yodo1MasBannerAdSize.Banner);
                // System display metrics are used; at 480 dpi the height below is 480 × 50 / 160 =
                // 150 px, and the int cast truncates, so 420 dpi gives 131.
                int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
                // 50dp banner height in pixels
                bannerContainer.addView(holder.bannerView, ViewGroup.LayoutParams.WRAP_CONTENT, (int) (densityDpi * 50.0f / 160.0f));
                holder.bannerView.setAdListener(new BannerListener());
                // This load is requested before initMas runs; the init success callback requests
                // another one.
                holder.bannerView.loadAd();
            }
        }

        Yodo1Mas.getInstance().initMas(act, "YOUR_YODO1_APP_KEY", new Yodo1Mas.InitListener() {

            @Override
            public final void onMasInitSuccessful() {
                BannerLoader loader = BannerLoader.this;

                // Both checks are needed because the view is null when the container was missing.
                if (loader.container != null && loader.holder.bannerView != null) {
                    loader.holder.bannerView.loadAd();
                }
            }

            @Override
            public final void onMasInitFailed(@NonNull Yodo1MasError yodo1MasError) {
            }
        });
    }
}
