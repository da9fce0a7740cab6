/*
 * Starts the SDK. initialize checks the publisher id and security token and stores them in static
 * fields, bumps a saved session counter, starts event logging and the shared network client, then
 * calls validateSdk. validateSdk applies any stored settings and sends an initSDK request through
 * a parameter collector. On a successful response it applies the returned settings, sets the debug
 * flags and the API host, builds the HTML view wrapper, stores the settings and starts a config
 * load task. On failure, or when validateSdk itself throws, a no-op viewability session is posted
 * on the event bus. validateSdk reads the credentials from the static fields, so initialize has to
 * set them first.
 */
package ads.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.json.JSONObject;

import tracking.EventManager;
import app.bus.EventDispatcher;
import app.common.AdSettings;
import app.common.DeviceUtils;
import app.common.SdkLogger;
import app.common.WidgetManager;
import app.common.WidgetType;
import app.config.SdkConfig;
import app.events.SdkEventSubscriber;
import app.loader.ConfigLoader;
import app.network.HttpHelper;
import app.network.ParamsCollector;
import app.network.Response;
import app.network.ResponseCallback;
import app.network.SdkClient;
import app.network.StreamUtils;
import app.network.ValidateRequest;
import app.session.NoOpOmSession;
import app.store.SdkStore;

public final class SdkInitializer {
    public static Context appContext;
    /**
     * Created and registered by registerEventSubscriber only when the instance held here is not
     * already registered on the default dispatcher.
     */
    public static SdkEventSubscriber eventSubscriber;
    /**
     * Set by initialize before the checks run, so a rejected id still ends up stored here and in
     * shared preferences.
     */
    public static String publisherId;
    public static String securityToken;
    /**
     * Only read in this class: when true, initialize logs an 'SDK Already Initiated' event right
     * after the session start event.
     */
    public static boolean initialized = false;
    // Registered with the Application on the first call with an Activity, and only then.
    private static ActivityLifecycleTracker lifecycleTracker;

    static {
        // Reads the build number from a classpath text resource that holds a decimal integer. If
        // the resource is missing, the current value stays. If reading or parsing fails, the value
        // becomes 1.
        try {
            InputStream is = SdkInitializer.class.getClassLoader()
                    .getResourceAsStream("build_properties.txt");
            if (is != null) {
                BufferedInputStream bis = new BufferedInputStream(is);
                SdkConfig.buildNumber = Integer.parseInt(StreamUtils.readAll(bis));
            }
        } catch (Exception e) {
            SdkConfig.buildNumber = 1;
        }
    }

    /**
     * Repeated calls keep a single registration, because a new subscriber replaces the field only
     * when the current one is not registered.
     */
    public static void registerEventSubscriber() {
        if (!EventDispatcher.getDefault().isRegistered(eventSubscriber)) {
            eventSubscriber = new SdkEventSubscriber();
            EventDispatcher.getDefault().register(eventSubscriber);
        }
    }

    /**
     * Order matters here. The id is saved and the static fields are set before validation, and
     * invalid input is thrown to the caller. After validation passes, every exception is caught
     * and only logged, so the caller sees no error even if the request never starts.
     */
    public static void initialize(Context context, String publisherId, String securityToken) {
        appContext = context;
        // Registered once per process on the Application, so later calls with other Activities
        // don't add a second callback.
        if (context instanceof Activity && lifecycleTracker == null) {
            lifecycleTracker = new ActivityLifecycleTracker();
            ((Activity) context).getApplication().registerActivityLifecycleCallbacks(lifecycleTracker);
        }
        if (context != null) {
            // Skipped for a null context, so the null check below can throw its own 'Context can't
            // be null' error.
            SharedPreferences sp = context.getSharedPreferences("SDK_SHARED_PREFERENCES_FILE_NAME", Context.MODE_PRIVATE);
            try {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("PUBLISHER_ID", publisherId);
                editor.apply();
            } catch (Exception e) {
            }
        }
        SdkInitializer.publisherId = publisherId;
        SdkInitializer.securityToken = securityToken;
        if (context == null) {
            throw new RuntimeException("Context can't be null!");
        } else if (securityToken == null || securityToken.length() > 48) {
            throw new RuntimeException("Invalid Security Token! Please recheck you security token..");
        } else if (publisherId == null) {
            throw new RuntimeException("Invalid publisher id! Please check you publisher id..");
        } else {
            try {
                // The id must parse as a long. For example, "12345" and "-12" pass, while "12a" or
                // "" throw the same invalid-id error.
                Long.parseLong(publisherId);
            } catch (NumberFormatException e) {
                throw new RuntimeException("Invalid publisher id! Please check you publisher id..");
            }
        }
        // These three ids get the demo notice: a toast on the UI thread when the context is an
        // Activity, and otherwise a debug log line.
        if (publisherId.equals("5") || publisherId.equals("7") || publisherId.equals("8")) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new DemoIdNotice(context));
            } else {
                SdkLogger.debug("Notice ! You are using Demo PUBLISHER ID ! , Package Name :" + context.getPackageName());
            }
        }

        try {
            DeviceUtils.preInitiate(context);

            SharedPreferences sp = context.getSharedPreferences("events_shared_preferences", Context.MODE_PRIVATE);
            long lastSessionId = sp.getLong("last_session_id", 0);

            // Session ids count up per app install. The first run reads the default 0 and stores
            // 1, and the next run stores 2.
            long sessionId = lastSessionId + 1L;
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("last_session_id", sessionId);
            editor.apply();
            JSONObject params = new JSONObject();
            params.put("DeveloperID", publisherId);
            params.put("log_level", 1);
            params.put("SessionID", sessionId);
            // The event manager is initialized with the developer id, a log level and this session
            // id before the Session Start event is logged.
            EventManager.getInstance(context).init(context, params);
            EventManager.getInstance(context).logEvent(context, null, null, "Session", "Session Start", publisherId);

            if (initialized) {
                EventManager.getInstance(context).logEvent(context, null, null, "SDK", "SDK Already Initiated", publisherId);

            }

            WidgetType widgetType = WidgetType.WIDGET;
            WidgetManager.init(context);
            SdkClient sdk = SdkClient.getInstance(context);
            // Sets the shared request credentials. validateSdk sets them again from the static
            // fields, which hold these same values at this point.
            HttpHelper.accessKey = publisherId;
            HttpHelper.accessSecret = securityToken;
            sdk.testMode = false;
            validateSdk(context, publisherId);

        } catch (Exception e) {
            SdkLogger.error("d", "Error when trying to init SDK: " + e.getMessage());
        }
    }

    /**
     * Returns before any response arrives, and results are handled in the callback below. A null
     * context skips the whole request without posting the failure session.
     */
    public static void validateSdk(final Context context, String publisherId) {
        final long validateStartTime = System.currentTimeMillis();
        try {
            if (context != null) {
                // Applies the settings already in the store first, so they are in effect while the
                // new request is in progress.
                AdSettings adSettings = SdkStore.instance.getSettings();
                if (adSettings != null) {
                    adSettings.apply();
                }

                // Credentials come from the stored static fields, not from the parameter
                final String fieldPublisherId = SdkInitializer.publisherId;
                final String fieldSecurityToken = SdkInitializer.securityToken;

                SdkClient client = SdkClient.getInstance(context);
                HttpHelper.accessKey = fieldPublisherId;
                HttpHelper.accessSecret = fieldSecurityToken;
                client.testMode = false;

                SdkClient requestClient = SdkClient.getInstance(context);

                ResponseCallback<AdSettings> callback = new ResponseCallback<AdSettings>() {

                    @Override
                    public void onSuccess(Response<?> response) {
                        // Null responses, and responses whose status is missing or not successful,
                        // are dropped here without calling onFailure.
                        if (response == null || response.status == null || !response.status.success) {
                            return;
                        }
                        if (response.data != null && response.data instanceof AdSettings) {

                            AdSettings settings = ((AdSettings) response.data);

                            // Defaults to false, so a response without advanced settings or
                            // without enableChromeDebug turns off both the chrome debug flag and
                            // debug logging.
                            boolean newChromeDebugValue = false;
                            if (settings.data != null) {
                                JSONObject advancedSettings = settings
                                        .getAdvancedSettings();
                                if (advancedSettings != null) {
                                    newChromeDebugValue = advancedSettings
                                            .optBoolean("enableChromeDebug", false);
                                }
                            }

                            SdkConfig.chromeDebugEnabled = newChromeDebugValue;
                            SdkLogger.debugEnabled = newChromeDebugValue;

                            String feedApiDomain = null;
                            AdSettings adSettings = (AdSettings) response.data;
                            adSettings.apply();

                            if (adSettings.data != null) {
                                JSONObject advancedSettings = adSettings.getAdvancedSettings();
                                // The advanced settings come first. Only when they lack the key
                                // does the lookup fall back to the top-level data, where a missing
                                // key gives null.
                                if (advancedSettings != null
                                        && advancedSettings.has("feedApiDomain")) {
                                    feedApiDomain = advancedSettings
                                            .optString(
                                                    "feedApiDomain", "");
                                } else {
                                    feedApiDomain = adSettings.data.optString(
                                            "feedApiDomain", null);
                                }
                            }

                            String accessKey = HttpHelper.accessKey;

                            if (feedApiDomain != null) {
                                feedApiDomain.equals("");
                            }

                            String waterfallApiDomain = null;
                            if (adSettings.data != null) {
                                JSONObject advancedSettings = adSettings.getAdvancedSettings();

                                if (advancedSettings != null && advancedSettings.has("waterfallApiDomain")) {
                                    waterfallApiDomain = advancedSettings.optString(
                                            "waterfallApiDomain", "");
                                } else {
                                    waterfallApiDomain = adSettings.data.optString("waterfallApiDomain", null);
                                }
                            }

                            // The host changes only for a non-empty domain. For example,
                            // {"waterfallApiDomain":""} in the advanced settings keeps the current
                            // host and does not fall back to the top-level value.
                            if (waterfallApiDomain != null && !waterfallApiDomain.equals("")) {
                                HttpHelper.apiHost = waterfallApiDomain;
                            }

                            SdkStore settingsStore = SdkStore.instance;

                            AdSettings existingData = settingsStore.getSettings();

                            if (existingData != null) {
                                String requestGooglePlayId = existingData.getGooglePlayId();
                                String responseGooglePlayId = adSettings.getGooglePlayId();
                                if (requestGooglePlayId != null) {
                                    requestGooglePlayId.equals(responseGooglePlayId);
                                }
                            }

                            // Called before the new settings are stored, so the store still holds
                            // the previous settings while the wrapper is set up with the
                            // response's Google Play id.
                            initHtmlWrapper(context, adSettings.getGooglePlayId());

                            synchronized (settingsStore) {
                                settingsStore.settings = adSettings;
                            }

                            ConfigLoader.LoadTask.Listener loadListener = new ConfigLoader.LoadTask.Listener() {
                            };
                            // Starts only after the settings are stored. It runs on the shared
                            // thread pool with an empty listener, so its result is not reported
                            // back here.
                            new ConfigLoader.LoadTask(context, loadListener)
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }

                    }

                    @Override
                    public void onFailure() {

                        // Posts the same no-op viewability session that validateSdk posts when it
                        // throws, so subscribers see one signal for both kinds of failure.
                        NoOpOmSession adSession = new NoOpOmSession();
                        EventDispatcher.getDefault().post(adSession);
                    }


                };

                ContentValues waterfallInitExtras = new ContentValues();

                // Names the initSDK method for the request that the parameter collector builds.
                waterfallInitExtras.put("method_name", "initSDK");

                ValidateRequest responseHandler = new ValidateRequest(requestClient, context, callback);
                // Whether this call came from the main thread is passed to the parameter
                // collector, together with the handler that wraps the callback above.
                boolean isMainThread = Looper.getMainLooper().isCurrentThread();
                new ParamsCollector(requestClient, waterfallInitExtras, context, isMainThread, responseHandler).start();

            }
        } catch (Exception e) {
            SdkLogger.error("d", "Error when trying to validateSDK: " + e.getMessage());

            NoOpOmSession adSession = new NoOpOmSession();
            EventDispatcher.getDefault().post(adSession);
        }
    }

    /**
     * Runs only after a successful validation. The listener gets the start time taken just before
     * the wrapper is created.
     */
    private static void initHtmlWrapper(Context context, String responseGooglePlayId) {
        long wrapperStartTime = System.currentTimeMillis();
        HtmlViewWrapper wrapper = new HtmlViewWrapper(context, true);
        wrapper.setSdkInitListener(new InitTimingListener(wrapperStartTime));
        wrapper.init(responseGooglePlayId);
    }
}
