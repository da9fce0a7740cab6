package app.analytics;

import app.connector.EventConnector;
import app.connectorimpl.ConnectorListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

/**
 * Holds the event names that WhitelistedEventListener lets through and the callback it reports to.
 * It registers with the SDK as soon as it is constructed.
 */
public final class EventRegistry {
    public final EventConnector.Listener callback;
    public final HashSet eventNames;

    public EventRegistry(AppMeasurementSdk sdk, ConnectorListener callback) {
        this.callback = callback;
        // The set is made before registering, so an event that arrives at once finds it.
        this.eventNames = new HashSet();
        sdk.registerOnMeasurementEventListener(new WhitelistedEventListener(this));
    }
}
