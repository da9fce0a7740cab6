// Stand-in for the Kidoz SDK's ad event helper: a click on a content item.
package events;

import android.content.Context;

import model.WaterfallItem;

public final class AdEvents {

    /**
     * Opens the clicked item and reports the click; this stand-in opens and reports nothing.
     */
    public static void handleItemClick(Context context, WaterfallItem item, String advertiserId, String itemId,
                                       int position, boolean autoLaunch, Object listener) {
    }
}
