// Stand-in for the Kidoz SDK's analytics event manager: events are written to the log only.
package tracking;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class EventManager {
    private static EventManager instance;

    public static synchronized EventManager getInstance(Context context) {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void init(Context context, JSONObject params) {
    }

    public void logEvent(Context context, String widgetType, String styleId, String category, String action,
                         String label) {
        Log.d("EventManager", category + " | " + action + " | " + label);
    }

    public void logEvent(Context context, String widgetType, String styleId, int level, EventParams params,
                         String category, String action, String label) {
        Log.d("EventManager", category + " | " + action + " | " + label);
    }
}
