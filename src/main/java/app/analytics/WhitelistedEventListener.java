/*
 * Forwards only the measurement events whose name is in the registry's eventNames set, as message
 * code 2 with a single "events" entry. EventRegistry creates that set empty, so nothing passes
 * until names are added to it.
 */
package app.analytics;

import android.os.Bundle;

import app.connectorimpl.ConnectorListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzha;

public final class WhitelistedEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventRegistry registry;

    public WhitelistedEventListener(EventRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        if (registry.eventNames.contains(name)) {
            Bundle data = new Bundle();
            // Falls back to the raw event name when zzha.zza returns null.
            String translatedEventName = zzha.zza(name);
            if (translatedEventName == null) {
                translatedEventName = name;
            }

            data.putString("events", translatedEventName);
            ((ConnectorListener) registry.callback).onMessage(2, data);
        }
    }
}
