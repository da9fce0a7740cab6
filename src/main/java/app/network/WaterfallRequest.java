/*
 * Completes the collected parameters for a waterfall request. It adds the widget settings and a
 * timestamp, signs them with a hash, then runs a LOAD_WATERFALL request against apiHost.
 * parseResponse turns the reply into an AdConfig for the callback.
 */
package app.network;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import d6.WaterfallCallback;
import app.common.DeviceUtils;
import utils.Hasher;

public final class WaterfallRequest implements SdkClient.ParamsCallback {
    public final SdkClient sdk;
    public final Context context;
    public final ResponseCallback callback;
    public final String styleId;
    public final String widgetType;
    public final String isRewarded;

    public WaterfallRequest(final SdkClient sdk, final String styleId, final String widgetType, final String isRewarded,
                            Activity activity, WaterfallCallback callback) {
        this.sdk = sdk;
        this.styleId = styleId;
        this.widgetType = widgetType;
        this.isRewarded = isRewarded;
        this.context = activity;
        this.callback = callback;
    }

    @Override
    public void onParamsReady(ContentValues params) {
        params.put("style_id", styleId);
        params.put("widget_type", widgetType);
        params.put("is_rewarded", isRewarded);
        // Seconds since the epoch; the value is sent as a parameter and also appended again to the
        // hash input.
        long ts = System.currentTimeMillis() / 1000;
        params.put("ts", ts);
        final String secret = HttpHelper.accessSecret;

        // hash of the values sorted by key, followed by the timestamp and the access secret
        final Set<String> keySet = params.keySet();
        final ArrayList<String> keys = new ArrayList<>();
        keys.addAll(keySet);
        // Example: with only a="x", b="y" and ts=100 and secret S, the sorted values give "xy100",
        // and the input becomes "xy100100S". A null value contributes "null". Keys sort in String
        // order, so uppercase keys come first.
        Collections.sort(keys);
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            builder.append(params.getAsString(keys.get(i)));
        }
        params.put("hash", Hasher.hash(builder.append(ts).append(secret).toString()));
        // Put after the hash, so the user agent is not covered by it; HttpHelper.get also sends it
        // as the request header.
        params.put("User-Agent", DeviceUtils.userAgent);
        String url = "https://" + HttpHelper.apiHost + "/api/waterfall";
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
                "LOCAL_ENV_SHARED_PREFS_NAME", Context.MODE_PRIVATE);
        prefs.getString("WATERFALL_URL_KEY", null);
        sdk.execute(context, url, RequestType.LOAD_WATERFALL, params, 1, callback, sdk.testMode);
    }
}
