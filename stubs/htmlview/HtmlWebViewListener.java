// Stand-in for the Kidoz SDK's HTML view listener: every callback the wrapper's message handler
// makes and every one the interstitial manager overrides, each doing nothing unless overridden.
package htmlview;

import org.json.JSONObject;

public abstract class HtmlWebViewListener {

    public void onHtmlStartLoading() {
    }

    public void onHtmlFinishedLoading() {
    }

    public void onViewReady() {
    }

    public void onClose() {
    }

    public void onVastAdReady(JSONObject properties, boolean ready) {
    }

    public void onAdReady(JSONObject properties, boolean ready) {
    }

    public void onRewarded() {
    }

    public void onRewardedVideoStarted() {
    }

    public void onReady(JSONObject adProperties, boolean success) {
    }

    public void onLoaded(JSONObject adProperties, boolean success) {
    }

    public void onContentRequested() {
    }

    public void onOmStart() {
    }

    public void onClosed() {
    }

    public void onShown() {
    }

    public void onDismissed() {
    }
}
