/*
 * Holds per-app state shared by requests: the package name, application context, cached device
 * hash and test flag. It serves this state as a lazily created process-wide instance. Creating it
 * installs a cookie manager that accepts every cookie as the default for all HttpURLConnection
 * requests in the process. sendEvent posts an event JSON synchronously on the caller's thread.
 */
package app.network;

import android.content.ContentValues;
import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;

import utils.SdkLog;
import z5.EventResponseHandler;

public final class SdkClient extends RequestManager {
    public static SdkClient instance;

    public interface ParamsCallback {
        void onParamsReady(ContentValues params);
    }

    public final String packageName;
    public String deviceHash = null;
    public final Context appContext;
    public boolean testMode;

    /**
     * Each construction replaces the process-wide default CookieHandler, so cookies held by an
     * earlier manager are no longer sent.
     */
    public SdkClient(final Context context) {
        final CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        packageName = context.getPackageName();
        appContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the first instance, whatever
     * context they pass.
     */
    public static SdkClient getInstance(final Context context) {
        if (null == instance) {
            instance = new SdkClient(context);
        }
        return instance;
    }

    public static void sendEvent(final String jsonEvent) {
        final ContentValues params = new ContentValues();
        params.put("methodName", "SendKidozEventsToServer");
        try {
            // Encoded here because encodeParams adds values as they are.
            final String urlEncoded = URLEncoder.encode(jsonEvent, "UTF-8");
            params.put("KidozEventsLogAsJson", urlEncoded);
            params.put("resFormat", "JSON");
            final String result = HttpHelper.post("https://analytics.sdkvendor.example/parents/RestMobile.php", params);
            // A null result means the request failed or the status was not 200; nothing is handled
            // then.
            if (null != result) {
                EventResponseHandler.handle(result);
            }
        } catch (Exception e) {
            SdkLog.log(" \n IO Exception On Event send request! \n" + e.getMessage());
        }
    }
}
