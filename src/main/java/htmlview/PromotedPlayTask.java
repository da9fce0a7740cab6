/*
 * Runnable that turns a page click on a promoted app into a WaterfallItem. It hands that item to
 * AdEvents.handleItemClick along with the advertiser id, the page's item id and the parsed
 * position.
 */
package htmlview;

import android.content.Context;

import androidx.browser.trusted.f_2;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import java.lang.ref.SoftReference;

import events.AdEvents;
import types.AdType;
import model.WaterfallItem;

public final class PromotedPlayTask implements Runnable {

    private final String positionIndex;
    private final String applicationId;
    private final String clickUrl;
    private final String trackingUrl;
    private final String advertiserId;
    private final String itemId;
    private final HtmlViewWrapper wrapper;

    public PromotedPlayTask(HtmlViewWrapper wrapper, String positionIndex, String applicationId,
                            String clickUrl, String trackingUrl, String advertiserId, String itemId) {
        super();

        this.wrapper = wrapper;
        this.positionIndex = positionIndex;
        this.applicationId = applicationId;
        this.clickUrl = clickUrl;
        this.trackingUrl = trackingUrl;
        this.advertiserId = advertiserId;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        // Stays 0 when positionIndex is null or not an integer, so the click is still handled,
        // with position 0.
        int scheduledPosition = 0;
        try {
            scheduledPosition = Integer.parseInt(this.positionIndex);
        } catch (Exception ex) {
            f_2.r(ex, new StringBuilder("Error when trying to parse item index: "), "HtmlViewWrapper");
        }
        WaterfallItem item = new WaterfallItem();

        // The item's own id is the application id, while the page's itemId goes to handleItemClick
        // as a separate argument.
        item.itemId = this.applicationId;
        item.title = "";
        item.clickUrl = this.clickUrl;
        item.itemType = AdType.PROMOTED_PLAY_APPLICATION;
        item.advertiserId = this.advertiserId;
        item.promoted = true;

        SoftReference<Context> contextRef = wrapper.p;
        // Nothing happens when the soft reference is missing or its context has already been
        // reclaimed.
        if (contextRef != null && contextRef.get() != null) {
            AdEvents.handleItemClick(wrapper.p.get(), item, this.advertiserId, this.itemId, scheduledPosition, false, null);
        }
    }
}
