/*
 * Runnable that logs one event for the HTML view with level 1. It builds EventParams, fills their
 * data from an optional JSON string, and then sends category, action and label to EventManager
 * with the wrapper's context and its f and e values.
 */
package htmlview;

import androidx.browser.trusted.f_2;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import tracking.EventManager;
import tracking.EventParams;
import utils.SdkLog;

import java.util.Iterator;

import org.json.JSONObject;

public final class EventLogTask implements Runnable {
    private final String type;
    private final String category;
    private final String action;
    private final String label;
    private final String jsonData;
    private final HtmlViewWrapper wrapper;

    public EventLogTask(HtmlViewWrapper wrapper, String type, String category, String action, String label, String jsonData) {
        super();

        this.wrapper = wrapper;
        this.type = type;
        this.category = category;
        this.action = action;
        this.label = label;
        this.jsonData = jsonData;
    }

    @Override
    public final void run() {
        EventParams eventParams = new EventParams();
        eventParams.level = 1;
        // A null jsonData leaves the params' data as it is, and the event is still logged.
        if (jsonData != null) {
            String tag = eventParams.tag;
            try {
                if (eventParams.data == null) {
                    eventParams.data = new JSONObject(jsonData);
                } else {
                    // merge the given JSON into the existing event data
                    JSONObject object = new JSONObject(jsonData);
                    // Keys are copied one at a time with put, so a key already in the data is
                    // overwritten: existing {"b":2} merged with {"a":1,"b":3} becomes
                    // {"a":1,"b":3}. A failure on one key is logged, and the other keys are still
                    // copied.
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        try {
                            Object value = object.get(key);
                            eventParams.data.put(key, value);
                        } catch (Exception e) {
                            SdkLog.logError(tag, "Error when trying to add iterate JsonObject: " + e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed jsonData lands here and is passed to f_2.r with the tag. The event is
                // still logged below without the new data.
                f_2.r(e, new StringBuilder("Error when trying to add jsonAsString to JsonObject: "), tag);
            }
        }

        EventManager.getInstance(wrapper.getContext()).logEvent(wrapper.getContext(), wrapper.f,
                wrapper.e, 1, eventParams, category, action, label);
    }
}
