// Stand-in for the Kidoz SDK's settings as the validate call returns them: the reply's data object
// and lookups in it.
package app.common;

import org.json.JSONObject;

public class AdSettings {
    public JSONObject data;
    public JSONObject config;

    public AdSettings(JSONObject data) {
        this.data = data;
        this.config = data == null ? null : data.optJSONObject("config");
    }

    /**
     * Puts the settings in force; this stand-in has no SDK parts that read them.
     */
    public void apply() {
    }

    public JSONObject getConfig() {
        return config;
    }

    public JSONObject getAdvancedSettings() {
        return data == null ? null : data.optJSONObject("advancedSettings");
    }

    public String getGooglePlayId() {
        return data == null ? null : data.optString("googlePlayId", null);
    }

    /**
     * The page URL for an html type, e.g. "vast".
     */
    public String getUrl(String htmlType) {
        return data == null ? null : data.optString(htmlType, null);
    }

    public String getFallbackUrl() {
        return data == null ? null : data.optString("fallback_url", null);
    }
}
