/*
 * Runnable that logs a sponsored-content impression for the HTML view. It sends the item and
 * advertiser ids plus the item's numeric position to EventManager, with the tracking URL as the
 * label.
 */
package htmlview;

import android.content.Context;

import androidx.browser.trusted.f_2;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import tracking.EventManager;
import tracking.EventParams;
import utils.SdkLog;

public final class ImpressionEventTask implements Runnable {

    private final String positionIndex;
    private final String trackingUrl;
    private final String advertiserId;
    private final String itemId;
    private final HtmlViewWrapper wrapper;

    public ImpressionEventTask(HtmlViewWrapper wrapper, String positionIndex, String trackingUrl,
                               String advertiserId, String itemId) {
        super();

        this.wrapper = wrapper;
        this.positionIndex = positionIndex;
        this.trackingUrl = trackingUrl;
        this.advertiserId = advertiserId;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        // Stays 0 when positionIndex is null or not an integer, so the impression is still logged:
        // "3" gives 3, but "3a" gives 0.
        int scheduledPosition = 0;
        try {
            scheduledPosition = Integer.parseInt(this.positionIndex);
        } catch (Exception ex) {
            f_2.r(ex, new StringBuilder("Error when trying to parse positionIndex: "), "HtmlViewWrapper");
        }
        // The EventManager lookup sits outside the try below, so only failures while filling
        // params or logging are caught and printed.
        EventManager eventManager = EventManager.getInstance(wrapper.getContext());
        Context context = wrapper.getContext();
        try {
            EventParams eventParams = new EventParams();
            eventParams.putString("ItemID", this.itemId);
            eventParams.putString("AdvertiserID", this.advertiserId);
            eventParams.putInt(scheduledPosition, "ItemIndex");
            // The level argument is 0 here, against 1 in EventLogTask, and the category and action
            // are fixed strings.
            eventManager.logEvent(context, wrapper.f, wrapper.e, 0, eventParams, "Sponsored Content", "Impression",
                    this.trackingUrl);
        } catch (Exception ex) {
            SdkLog.printError("Error on EventManager logImpressionEvent " + ex.getMessage());
        }
    }
}
