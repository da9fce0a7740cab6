/*
 * Runs network requests as AsyncTasks on the shared thread pool, retries them, parses the body by
 * request type and reports the outcome to a ResponseCallback. execute creates a RequestTask,
 * records it in pendingTasks under its request type and starts it. doInBackground calls HttpHelper
 * with a growing delay between attempts, and parseResponse turns the text into a Response.
 * onPostExecute removes the task's own entry and calls onSuccess or onFailure, unless its Activity
 * is going away. Only one task per request type is tracked at a time.
 */
package app.network;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AdSettings;
import utils.SdkLog;
import model.AdConfig;
import model.WaterfallItem;

@SuppressLint("NewApi")
public class RequestManager extends HttpHelper {

    public static final int defaultErrorCode = 0;

    /**
     * Holds the AsyncTask objects for each request.
     */
    public final HashMap<RequestType, RequestTask> pendingTasks;

    public RequestManager() {
        pendingTasks = new HashMap<RequestType, RequestTask>();
    }

    /**
     * Returns null for a null type or context, for types that only reach the default branch, and
     * when parsing a country code or validation reply throws. For the waterfall and content types
     * it always returns a Response, holding an empty AdConfig on any failure. The manager argument
     * is not read.
     */
    public static Response parseResponse(RequestManager manager, Context context, RequestType requestType, String result) {
        Response response = null;

        if (requestType != null && context != null) {
            switch (requestType) {
                case GET_COUNTRY_CODE:
                    try {
                        // ResponseStatus catches its own parse errors, so bad JSON gives success
                        // false and a Response without data rather than null.
                        ResponseStatus responseStatus = new ResponseStatus(result);
                        response = new Response();
                        response.status = responseStatus;
                        if (responseStatus.success) {
                            // If success is true but "data" is missing, optJSONObject returns null
                            // and the next line throws, which the catch turns into a null
                            // response. Example: {"success":true,"data":{"country_code":"FR"}}
                            // sets data to "FR".
                            JSONObject jsonObject = new JSONObject(result).optJSONObject("data");
                            response.data = jsonObject.optString("country_code");
                        }
                    } catch (Exception e) {
                        androidx.browser.trusted.f_2.r(e,
                                new StringBuilder("Error when trying to parse GET_COUNTRY_CODE: "), "b");
                        response = null;
                    }
                    break;

                case VALIDATE_SDK:
                    try {
                        ResponseStatus responseStatus = new ResponseStatus(result);
                        response = new Response();
                        response.status = responseStatus;
                        if (responseStatus.success) {
                            JSONObject jsonObject = new JSONObject(result);
                            response.data = new AdSettings(jsonObject.optJSONObject("data"));
                        }
                    } catch (Exception e) {
                        androidx.browser.trusted.f_2.r(e,
                                new StringBuilder("Error when trying to parse validate SDK: "), "b");
                        response = null;
                    }
                    break;

                case LOAD_WATERFALL:
                case LOAD_SDK_CONTENT:
                    // Created before parsing so the Response below always carries it, even when
                    // the reply is unsuccessful or malformed.
                    AdConfig config = new AdConfig();
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optBoolean("success")) {
                            JSONObject dataObject = json.optJSONObject("data");
                            if (dataObject != null) {
                                // the style values are only read and checked here
                                String tmpColor = dataObject.optString("viewItemBgColor", "#ffffffff");
                                // parseColor throws IllegalArgumentException on a malformed color,
                                // which jumps to the outer catch before content_items is read and
                                // leaves the config empty.
                                Color.parseColor(tmpColor);
                                dataObject.optInt("viewItemCorenrRadiusPx", 20);
                                tmpColor = dataObject.optString("containerViewBgColor", "#ffffffff");
                                Color.parseColor(tmpColor);
                                tmpColor = dataObject.optString("headerColor", "#ffffffff");
                                Color.parseColor(tmpColor);
                                tmpColor = dataObject.optString("footerColor", "#ffffffff");
                                Color.parseColor(tmpColor);
                                dataObject.optString("headerText", "More Cool Stuff");
                                dataObject.optString("powerd_by_url", "");
                                if (dataObject.has("content_items")) {
                                    // The list is created whenever the key exists, so an empty or
                                    // unusable array gives an empty list rather than null.
                                    config.contentItems = new ArrayList<>();
                                    config.rawItems = dataObject.optJSONArray("content_items");
                                    if (config.rawItems != null && config.rawItems.length() > 0) {
                                        // the first row holds the column names
                                        Map<String, Integer> columns = new LinkedHashMap<>();
                                        // Example: [["id","title"],["7","A"],["8","B"]] maps id to
                                        // 0 and title to 1 and yields two WaterfallItems. A
                                        // repeated column name keeps its last index. If the first
                                        // row is not an array, getJSONArray throws and parsing
                                        // ends in the outer catch.
                                        JSONArray cols = config.rawItems.getJSONArray(0);
                                        if (cols != null && cols.length() > 0) {
                                            for (int i = 0; i < cols.length(); i++) {
                                                columns.put(cols.getString(i), i);
                                            }
                                        }
                                        if (!columns.isEmpty()) {
                                            config.columns = columns;
                                            for (int i = 1; i < config.rawItems.length(); i++) {
                                                // A row failing with JSONException is logged and
                                                // skipped, so the other rows are kept; any other
                                                // exception ends the loop through the outer catch.
                                                try {
                                                    WaterfallItem item = new WaterfallItem(config.rawItems.getJSONArray(i), columns);
                                                    config.contentItems.add(item);
                                                } catch (JSONException e) {
                                                    SdkLog.log("Error parsing Content data item!");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        SdkLog.log("Error parsing Content data object!" + "\n" + e.getMessage());
                    }
                    response = new Response();
                    response.data = config;
                    break;

                // These types get no parsing and a null response, which RequestTask reports
                // through onFailure.
                case LOAD_PAINTER_STATIC_CONTENT:
                case LOAD_PANDA_STATIC_CONTENT:
                case GET_SDK_RESOURCES:
                case GET_STYLE:
                case SEND_EVENT:
                default:
                    break;
            }
        }
        return response;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void execute(final Context context, final String url, final RequestType requestType,
                 final ContentValues params, final int maxRetries,
                 final ResponseCallback<?> callback, final boolean isTestMode) {
        // only secure connections are allowed
        if (url.startsWith("http://")) {
            return;
        }
        final RequestTask task = new RequestTask(context, url, requestType, params, maxRetries, callback, isTestMode);
        // Replaces any task already tracked for this type without cancelling it.
        pendingTasks.put(requestType, task);
        // run on the shared thread pool
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Holds one request's attempts; as with any AsyncTask, an instance can run only once.
     */
    public final class RequestTask extends AsyncTask<Void, Void, Response<?>> {

        /**
         * The constructor sets this to GET, so every task built there takes the GET branch in
         * doInBackground.
         */
        public int httpMethod = 1; //  POST as default
        public final Context context;
        public final ContentValues params;
        public final ResponseCallback<?> callback;
        public final RequestType requestType;
        public final String url;
        /**
         * Extra attempts after the first; 0 means a single attempt.
         */
        public int maxRetries = 0;

        public RequestTask(final Context context, final String url, final RequestType requestType, final ContentValues params, final int maxRetries,
                    final ResponseCallback<?> callback, final boolean isTestMode) {
            this.context = context;
            httpMethod = 2; //  GET
            this.requestType = requestType;
            this.params = params;
            this.callback = callback;
            this.maxRetries = maxRetries;
            this.url = url;
        }

        @Override
        public final Response<?> doInBackground(final Void... voids) {
            String rawContent = null;
            int attemptCount = 0;
            if (!isCancelled()) {
                // Makes up to maxRetries + 1 attempts. Example with maxRetries 1: attempt 1 fails,
                // then a 600 ms sleep; attempt 2 fails, then a 1200 ms sleep, and the loop ends
                // with rawContent null.
                while (attemptCount <= maxRetries) {
                    // A finishing or destroyed Activity ends the task with a null result before
                    // the next attempt; a non-Activity Context is not checked.
                    if (null != context && context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return null;
                        }
                    }
                    attemptCount++;
                    if (isCancelled()) {
                        break;
                    }
                    try {
                        if (1 == httpMethod) { //  POST
                            rawContent = HttpHelper.post(url, params);
                        } else if (2 == httpMethod) { //  GET
                            rawContent = HttpHelper.get(url, params);
                        }
                    } catch (Exception e) {
                        if (null != requestType) {
                            SdkLog.log(" \n IO Exception On [" + requestType.name() + "] request! \n" + e.getMessage());
                        }
                    }
                    // Any non-null body ends the retries, even a reply that reports failure; only
                    // null counts as a failed attempt.
                    if (isCancelled() || null != rawContent) {
                        break;
                    }
                    try {
                        if (!isCancelled()) {
                            // The delay grows linearly with the attempt count: 600 ms, 1200 ms,
                            // 1800 ms and so on.
                            Thread.sleep(300 * attemptCount * 2);
                        }
                    } catch (Exception ignored) {
                        break;
                    }
                }
            }
            Response response = null;
            // Make sure there were no errors & the activity is not being destroyed or finishing up
            if (!isCancelled() && rawContent != null) {
                if (!isCancelled()) {
                    if (null != context) {
                        try {
                            // parseResponse handles most parse errors itself; this catch covers
                            // anything else and leaves response null.
                            response = parseResponse(RequestManager.this, context, requestType, rawContent);
                        } catch (Exception e) {
                            androidx.browser.trusted.f_2.r(e,
                                    new StringBuilder("Error when trying to parse service response: "), "b");
                        }
                    }
                }
            }
            return response;
        }

        @Override
        public final void onPostExecute(final Response<?> response) {
            // Drops only this task's own entry, also when the Activity is going away; a newer
            // task of the same type stays tracked.
            if (pendingTasks.get(requestType) == this) {
                pendingTasks.remove(requestType);
            }
            // Returning here skips the callback entirely; the tracking entry was already removed
            // above.
            if (null != context && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }
            if (!isCancelled()) {
                // A null response, from failed attempts, an unparsed type or a parse error, goes
                // to onFailure; any other response goes to onSuccess.
                if (null == response) {
                    if (null != callback) {
                        callback.onFailure();
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(response);
                    }
                }
            }
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();

            if (null != requestType && pendingTasks.get(requestType) == this) {
                pendingTasks.remove(requestType);
            }
        }
    }
}
