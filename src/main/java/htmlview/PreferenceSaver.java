/*
 * Runnable that stores one string in private SharedPreferences for the HTML view. The key is
 * hashed, and the preferences file is chosen by the widget type and a PrefType.
 */
package htmlview;

import android.content.Context;
import android.content.SharedPreferences;

import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;

import utils.Hasher;
import utils.PrefType;
import utils.PreferenceNames;
import utils.SdkLog;

public final class PreferenceSaver implements Runnable {

    private final String key;
    private final String value;
    private final String type;
    private final HtmlViewWrapper wrapper;

    public PreferenceSaver(HtmlViewWrapper wrapper, String key, String value, String type) {
        super();

        this.wrapper = wrapper;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void run() {
        Context context = wrapper.getContext();
        String widgetType = wrapper.f;
        String keyPrefix = wrapper.i;
        // PrefType.valueOf sits outside the try, so a null or unknown type throws out of run
        // instead of being logged.
        PrefType prefType = PrefType.valueOf(type);
        // Locking on PreferenceNames.class serializes this write with any other code that locks
        // the same class.
        synchronized (PreferenceNames.class) {
            try {
                // The wrapper's i prefix is joined to the key before hashing, so the same key
                // under different prefixes maps to different entries. Saving the same prefixed key
                // again overwrites the earlier value.
                String hashedKey = Hasher.hash(keyPrefix + key);
                SharedPreferences.Editor editor =
                        context.getSharedPreferences(PreferenceNames.getPreferencesName(widgetType, prefType), Context.MODE_PRIVATE).edit();
                editor.putString(hashedKey, value);
                // apply updates memory at once and writes to disk in the background, and it
                // reports no failure.
                editor.apply();
            } catch (Exception e) {
                SdkLog.logError("f", "Error when trying to save data to cookie \n" + e.getMessage());
            }
        }
    }
}
