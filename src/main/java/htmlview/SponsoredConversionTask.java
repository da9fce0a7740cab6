/*
 * Runnable that logs a sponsored-content conversion for the HTML view. It parses position, reward
 * key and reward value from strings, then sends them with the item and advertiser ids to
 * EventManager, using the tracking URL as the label.
 */
package htmlview;

import android.content.Context;

import androidx.browser.trusted.f_2;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import tracking.EventManager;
import tracking.EventParams;
import utils.SdkLog;

public final class SponsoredConversionTask implements Runnable {

    private final HtmlViewWrapper wrapper;
    private final String positionIndex;
    private final String rewardKey;
    private final String rewardValue;
    private final String trackingUrl;
    private final String advertiserId;
    private final String itemId;

    public SponsoredConversionTask(HtmlViewWrapper wrapper, String positionIndex, String rewardKey,
                                   String rewardValue, String trackingUrl, String advertiserId, String itemId) {
        super();

        this.wrapper = wrapper;
        this.positionIndex = positionIndex;
        this.rewardKey = rewardKey;
        this.rewardValue = rewardValue;
        this.trackingUrl = trackingUrl;
        this.advertiserId = advertiserId;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        // Each of the three parses falls back to 0 on its own: positionIndex "2", rewardKey "x"
        // and rewardValue "50" give ItemIndex 2, intField 0 and intField2 50.
        int scheduledPosition = 0;
        try {
            scheduledPosition = Integer.parseInt(this.positionIndex);
        } catch (Exception ex) {
            f_2.r(ex, new StringBuilder("Error when trying to parse positionIndex: "), "HtmlViewWrapper");
        }

        int key = 0;
        try {
            key = Integer.parseInt(rewardKey);
        } catch (Exception ex) {
            f_2.r(ex, new StringBuilder("Error when trying to parse rewardKey: "), "HtmlViewWrapper");
        }

        int value = 0;
        try {
            value = Integer.parseInt(rewardValue);
        } catch (Exception ex) {
            f_2.r(ex, new StringBuilder("Error when trying to parse rewardValue: "), "HtmlViewWrapper");
        }

        EventParams eventParams = new EventParams();
        // The EventManager lookup sits outside the try, so only failures while filling params or
        // logging are caught and printed.
        EventManager eventManager = EventManager.getInstance(wrapper.getContext());
        Context context = wrapper.getContext();
        try {
            eventParams.putString("ItemID", this.itemId);
            eventParams.putString("AdvertiserID", this.advertiserId);
            eventParams.putInt(scheduledPosition, "ItemIndex");
            // The reward key and value are stored under the generic names intField and intField2.
            eventParams.putInt(key, "intField");
            eventParams.putInt(value, "intField2");
            // Same category as ImpressionEventTask, but with action Conversion; the level argument
            // is 0.
            eventManager.logEvent(context, wrapper.f, wrapper.e, 0, eventParams, "Sponsored Content", "Conversion",
                    this.trackingUrl);
        } catch (Exception ex) {
            SdkLog.printError("Error on EventManager logSponsoredConversionEvent " + ex.getMessage());
        }
    }
}
