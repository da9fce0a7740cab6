/*
 * Runnable that parses the stored string as a JSONObject and passes it to wrapper.d.a. Text that
 * fails to parse is dropped without any log.
 */
package htmlview;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEventDispatcher implements Runnable {

    private final HtmlViewWrapper wrapper;
    private final String json;

    public JsonEventDispatcher(HtmlViewWrapper wrapper, String json) {
        this.wrapper = wrapper;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            wrapper.d.a(new JSONObject(json));
        } catch (JSONException ignored) {
        }
    }
}
