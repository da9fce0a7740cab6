/*
 * Forwards measurement events to the connector listener as message code 3, skipping events with a
 * null origin or a name in EventNameFilter.RESERVED_NAMES. Each forwarded event becomes a new
 * Bundle holding name, timestampInMillis and the original params bundle.
 */
package app.analytics;

import android.os.Bundle;

import app.connectorimpl.ConnectorListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AllEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventListenerInstaller registry;

    public AllEventListener(EventListenerInstaller registry) {
        this.registry = registry;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        if (origin != null && !EventNameFilter.RESERVED_NAMES.contains(name)) {
            Bundle data = new Bundle();
            data.putString("name", name);
            data.putLong("timestampInMillis", timestampInMillis);
            data.putBundle("params", params);

            ((ConnectorListener) registry.callback).onMessage(3, data);
        }
    }
}
