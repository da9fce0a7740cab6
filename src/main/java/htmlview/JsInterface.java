/*
 * Methods that the page's JavaScript can call once an implementation is registered on a WebView
 * through addJavascriptInterface. The @JavascriptInterface mark on each method is what exposes it
 * to script on current Android versions. Arguments are converted from JavaScript values, so only
 * Strings, booleans and ints appear, and ids and indexes arrive as Strings for the implementation
 * to parse. The bridge calls these methods on a WebView background thread rather than the main
 * thread, so any work that touches views must be moved to the main thread.
 */
package htmlview;

import android.webkit.JavascriptInterface;

public interface JsInterface
{
    @JavascriptInterface
    void onViewReady();

    @JavascriptInterface
    void onInitWebViewWithProperties(String mediaHelpers);


    @JavascriptInterface
    void onGetAdvertiserId(String advertiserId);

    @JavascriptInterface
    void onSendImpressionEvent(String adId, String trackingUrl, String advertiserId, String itemID);

    @JavascriptInterface
    void onSendConversionEvent(String adId, String rewardKey, String rewardValue, String trackingUrl, String advertiserId, String itemID);

    @JavascriptInterface
    void sendURLEvent(String sUrl);

    @JavascriptInterface
    void getParentalLockStatus(String status);

    @JavascriptInterface
    void playVideo(String videoUrl);

    @JavascriptInterface
    void forwardToGooglePlay(String gpUrl, String trackingUrl, String advertiserId, String itemID, String applicationId, String clickUrl);

    @JavascriptInterface
    void onDone();

    @JavascriptInterface
    void onInvokeMaximize();

    @JavascriptInterface
    void onInvokeCloseClick();

    @JavascriptInterface
    void onInvokeAboutClick();

    @JavascriptInterface
    void onRewarded();

    @JavascriptInterface
    void onRewardedVideoStarted();

    @JavascriptInterface
    void onInvokeParentalClick();

    @JavascriptInterface
    void onStoreLocalParameter(String key, String value, String methodName);

    @JavascriptInterface
    void getLocalParameter(String key, String methodName);

    @JavascriptInterface
    void simulateClick(String simulatedClicks, int count);

    @JavascriptInterface
    void setBlockClick(boolean block);

    @JavascriptInterface
    void onViewReady2();

    @JavascriptInterface
    void toggleWidgetState(boolean enabled);

    @JavascriptInterface
    void toggleLoadingState(String enabled);

    @JavascriptInterface
    void onAdStateChanged(int adState);

    @JavascriptInterface
    void notifyIsAdReady(boolean isAdReady, String loadedItemStyleId);

    @JavascriptInterface
    void notifyIsVastAdReady(boolean isAdReady);

    /**
     * Overload of the method above that also carries the style id; the two differ only in how many
     * arguments they take.
     */
    @JavascriptInterface
    void notifyIsVastAdReady(boolean isAdReady, String loadedItemStyleId);

    @JavascriptInterface
    void setDeviceOrientation(int requestedOrientation);

    @JavascriptInterface
    void sendEvent(String type, String category, String action, String label, String jsonAsString);

}
