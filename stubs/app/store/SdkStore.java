// Stand-in for the Kidoz SDK's settings store: holds the settings of the last validate reply.
package app.store;

import org.json.JSONObject;

import app.common.AdSettings;

public final class SdkStore {
    public static final SdkStore instance = new SdkStore();

    public AdSettings settings;

    public synchronized AdSettings getSettings() {
        return settings;
    }

    /**
     * The settings object stored under key in the settings' data, or null.
     */
    public synchronized JSONObject getJson(String key) {
        if (settings == null || settings.data == null) {
            return null;
        }
        return settings.data.optJSONObject(key);
    }
}
