/*
 * Handler on the Looper it is given that turns numbered messages into calls on the wrapper's
 * HtmlWebViewListener, held in k. Each case reads k when it runs and skips the call if k is null,
 * so messages that arrive before a listener is set are lost rather than queued. Message 3 also
 * posts an AdClosedEvent for two widget types and clears the WebView. Messages 5 and 9 carry a
 * JSON string in obj and a flag in arg1. Any what value not handled below, such as 4, is ignored.
 */
package htmlview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import enumutil.IntEnums;
import ads.core.InitTimingListener;
import app.bus.EventDispatcher;
import events.AdClosedEvent;
import utils.SdkLog;

public final class MessageHandler extends Handler {


    private final HtmlViewWrapper wrapper;

    public MessageHandler(HtmlViewWrapper wrapper, Looper looper) {
        super(looper);
        this.wrapper = wrapper;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Shared by cases 5 and 9, which put the parsed properties here, and case 3, which puts
        // the event to post here; each message starts from null.
        JSONObject properties = null;
        Object event = null;
        switch (msg.what) {
            case 0: {
                HtmlWebViewListener listener = wrapper.k;
                if (listener != null) {
                    listener.onHtmlFinishedLoading();
                }
                // l is set to null afterwards, so this timing step runs at most once each time a
                // listener is assigned. The cast requires that listener to be an
                // InitTimingListener.
                HtmlViewWrapper.SdkInitListener initListener = wrapper.l;
                if (initListener != null) {
                    InitTimingListener timingListener = (InitTimingListener) initListener;
                    String message = "CT initHtmlWrapper time = "
                            + (System.currentTimeMillis() - timingListener.startTimeMillis) / 1000.0 + " seconds";
                    TextUtils.isEmpty(message);
                    wrapper.l = null;
                }
                break;
            }
            case 1: {
                HtmlWebViewListener listener = wrapper.k;
                if (listener != null) {
                    listener.onHtmlStartLoading();
                }
                break;
            }
            case 2: {
                HtmlWebViewListener listener = wrapper.k;
                if (listener != null) {
                    listener.onViewReady();
                }
                break;
            }
            case 3: {
                HtmlWebViewListener listener = wrapper.k;
                if (listener != null) {
                    listener.onClose();
                }
                String widgetType = wrapper.f;
                // The widget type is compared with two values from b_2.d. Either match posts an
                // AdClosedEvent, while a null or any other type posts nothing.
                if (widgetType != null && widgetType.equals(android.support.v4.media.b_2.d(8))) {
                    event = new AdClosedEvent();
                } else {
                    String otherWidgetType = wrapper.f;
                    if (otherWidgetType != null && otherWidgetType.equals(android.support.v4.media.b_2.d(6))) {
                        event = new AdClosedEvent();
                    }
                }
                if (event != null) {
                    EventDispatcher.getDefault().post(event);
                }
                // After a close, the WebView's cache, including its disk files because the
                // argument is true, and its back history are cleared.
                WebView webView = wrapper.d;
                if (webView != null) {
                    webView.clearCache(true);
                    wrapper.d.clearHistory();
                }
                break;
            }
            case 5:
                if (wrapper.k != null) {
                    Object obj = msg.obj;
                    // A non-String or unparsable obj leaves properties null, and the listener is
                    // still called with null.
                    if (obj != null && obj instanceof String) {
                        try {
                            properties = new JSONObject((String) msg.obj);
                        } catch (JSONException e) {
                            SdkLog.logError(HtmlViewWrapper.class.getCanonicalName(), "Error parsing vast properties!");
                        }
                    }
                    // An arg1 of 1 sends true; any other value, including the default 0, sends
                    // false.
                    if (msg.arg1 == 1) {
                        wrapper.k.onVastAdReady(properties, true);
                        break;
                    }
                    wrapper.k.onVastAdReady(properties, false);
                }
                break;
            case 6: {
                HtmlWebViewListener listener = wrapper.k;
                if (listener != null) {
                    listener.onRewarded();
                }
                break;
            }
            case 7: {
                HtmlWebViewListener listener = wrapper.k;
                if (listener != null) {
                    listener.onRewardedVideoStarted();
                }
                break;
            }
            case 8:
                try {
                    // An arg1 outside the array's range throws and is caught, so that case ends
                    // quietly.
                    int adState = IntEnums.values(2)[msg.arg1];
                    break;
                } catch (Exception e) {
                    break;
                }
            case 9:
                if (wrapper.k != null) {
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof String) {
                        try {
                            properties = new JSONObject((String) msg.obj);
                        } catch (JSONException e) {
                            SdkLog.logError(HtmlViewWrapper.class.getCanonicalName(), "Error parsing vast properties!");
                        }
                    }
                    // Same flag rule as case 5, but the result goes to onAdReady.
                    if (msg.arg1 == 1) {
                        wrapper.k.onAdReady(properties, true);
                        break;
                    }
                    wrapper.k.onAdReady(properties, false);
                }
                break;
            default:
                break;
        }
    }
}
