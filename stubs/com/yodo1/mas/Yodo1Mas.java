// Stand-in for the Yodo1 MAS SDK's entry point: keeps the privacy flags and the app key, and
// reports a successful initialisation on the main looper (there is no ad network behind it).
package com.yodo1.mas;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

public class Yodo1Mas {
    private static final Yodo1Mas INSTANCE = new Yodo1Mas();

    private boolean coppa;
    private boolean ccpa;
    private boolean gdpr;
    private String appKey;

    public interface InitListener {
        void onMasInitSuccessful();

        void onMasInitFailed(Yodo1MasError error);
    }

    public static Yodo1Mas getInstance() {
        return INSTANCE;
    }

    public void setCOPPA(boolean coppa) {
        this.coppa = coppa;
    }

    public void setCCPA(boolean ccpa) {
        this.ccpa = ccpa;
    }

    public void setGDPR(boolean gdpr) {
        this.gdpr = gdpr;
    }

    public void initMas(Activity activity, String appKey, InitListener listener) {
        this.appKey = appKey;
        // Success is always posted here, whatever the key or activity; the real SDK may call
        // onMasInitFailed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMasInitSuccessful();
                }
            }
        });
    }
}
