/*
 * Gathers device, app, screen and network details into a caller-supplied ContentValues on its own
 * thread, then hands that same object to a ParamsCallback. It must be started with start() so run
 * executes off the caller's thread. When postToMain is true the callback runs on the main thread;
 * otherwise it runs on this worker thread. It reads the static key and secret from HttpHelper and
 * caches the device hash on the shared SdkClient. Each optional lookup sits in its own try block,
 * so one failure leaves the other values in place.
 */
package app.network;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Locale;

import e2.ExtensionConfig;
import app.common.DeviceUtils;
import l6.ScreenUtils;

public final class ParamsCollector extends Thread {
    public final SdkClient sdk;
    /**
     * Filled in place; the callback receives this same instance, so keys the caller set beforehand
     * survive unless a key below overwrites them.
     */
    public final ContentValues params;
    public final Context context;
    public final boolean postToMain;
    public final SdkClient.ParamsCallback callback;

    public ParamsCollector(final SdkClient sdk, final ContentValues params, final Context context, final boolean postToMain, final SdkClient.ParamsCallback callback) {
        this.sdk = sdk;
        this.params = params;
        this.context = context;
        this.postToMain = postToMain;
        this.callback = callback;
    }

    @Override
    public void run() {
        params.put("publisher_id", HttpHelper.accessKey);
        params.put("package_id", sdk.packageName);

        params.put("device_lang", Locale.getDefault().getLanguage());
        params.put("device_type", ScreenUtils.isTablet(context) ? "2" : "1"); // 1 for Phone, 2 for Tablet
        // Computed once and stored on the shared SdkClient, so later collectors reuse it.
        if (null == sdk.deviceHash) {
            sdk.deviceHash = DeviceUtils.getDeviceHash(sdk.appContext);
        }
        params.put("device_hash", sdk.deviceHash);
        params.put("omidpn", "sdkvendornet");
        params.put("omidpv", "8.9.7");
        params.put("version", "4");
        params.put("sdk_version", "4");
        params.put("actual_sdk_version", "8.9.7");
        params.put("os_type", "android");
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("extension_type", ExtensionConfig.extensionType);
        params.put("access_token", HttpHelper.accessSecret);

        //Get Webview version
        String webviewVersion = "w";
        // Example: a user agent containing "Chrome/N.M Mobile Safari" gives the substring from
        // "Chrome", whose first space-separated token "Chrome/N.M" yields "c_N.M". Without
        // "Chrome", or without a "/" in that token, the value stays "w".
        if (null != DeviceUtils.userAgent && DeviceUtils.userAgent.contains("Chrome")) {
            final String chromeUa = DeviceUtils.userAgent.substring(DeviceUtils.userAgent.indexOf("Chrome"), DeviceUtils.userAgent.length());
            final String[] split = chromeUa.split(" ");
            if (null != split && split.length > 0) {
                final String chromeVer = split[0];
                final String[] versionParts = chromeVer.split("/");
                if (null != versionParts && versionParts.length > 1) {
                    webviewVersion = "c_" + versionParts[1];
                }
            }
        }
        params.put("webview_version", webviewVersion);
        //end getting Webview version
        try {
            //Get Screen sizes and density
            Point screen = ScreenUtils.getScreenSize(context);
            //Put into the ContentValues
            params.put("resolution_height", screen.y);
            params.put("resolution_width", screen.x);
            params.put("screen_size", ScreenUtils.getScreenInches(context));
            params.put("dpi", context.getResources().getDisplayMetrics().density);
            //Get the screen config
            params.put("screen_category", context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        } catch (Exception ignored) {
            // ignored
        }
        //Get application version name & code
        String appVersionName = "";
        String appVersionCode = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = String.valueOf(pInfo.versionCode);
            appVersionName = pInfo.versionName;
        } catch (Exception e) {
            androidx.browser.trusted.f_2.r(e, new StringBuilder("Error when trying to get app version name and code: "),
                    "p6.i");
        }
        params.put("app_version_code", appVersionCode);
        params.put("app_version_name", appVersionName);
        //Get the device's manufacturer
        try {
            params.put("manufacturer", Build.MANUFACTURER);
            params.put("model", Build.MODEL);
        } catch (Exception ignored) {
            // ignored
        }
        // reported as wifi when the network state can't be read
        boolean wifi = true;
        // getActiveNetworkInfo returns null when no network is active; the resulting exception is
        // caught and wifi stays true.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            wifi = connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            androidx.browser.trusted.f_2.r(e, new StringBuilder(" "), "SDKVENDOR");
        }
        if (wifi) {
            params.put("wifi_mode", "1");
        } else {
            params.put("wifi_mode", "0");
        }
        try {
            // A missing service or a failing call sends "unknown"; an empty operator name is sent
            // as returned.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = telephonyManager.getNetworkOperatorName();
            params.put("carrier_name", carrierName);
        } catch (Exception e) {
            androidx.browser.trusted.f_2.r(e, new StringBuilder(" "), "SDKVENDOR");
            params.put("carrier_name", "unknown");
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.getNetworkType();
        } catch (Exception e) {
            androidx.browser.trusted.f_2.r(e, new StringBuilder(" "), "SDKVENDOR");
        }
        // the network type is always sent as unknown
        params.put("network_type", "Unknown");

        // The ContentValues is handed over by reference, so anything that changes it later changes
        // what the callback reads.
        if (postToMain) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != callback)
                        callback.onParamsReady(params);
                }
            });
        } else {
            // Without postToMain the callback runs on this collector thread.
            if (null != callback)
                callback.onParamsReady(params);
        }
    }
}
