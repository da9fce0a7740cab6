/*
 * Stores the connector callback, then registers an AllEventListener on the SDK; because the field
 * is set first, an event delivered during registration already finds it.
 */
package app.analytics;

import app.connector.EventConnector;
import app.connectorimpl.ConnectorListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventListenerInstaller {
    public final EventConnector.Listener callback;

    public EventListenerInstaller(AppMeasurementSdk sdk, ConnectorListener callback) {
        this.callback = callback;
        sdk.registerOnMeasurementEventListener(new AllEventListener(this));
    }
}
