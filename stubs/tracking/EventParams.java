// Stand-in for the Kidoz SDK's analytics event fields.
package tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParams {
    public int level;
    public String tag = "EventParams";
    public JSONObject data;

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(int value, String key) {
        put(key, value);
    }

    private void put(String key, Object value) {
        if (data == null) {
            data = new JSONObject();
        }
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
            // Only a null key throws, and such a field is left out.
        }
    }
}
