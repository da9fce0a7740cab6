// Stand-in for Google Analytics for Firebase's AppMeasurementSdk: it keeps the event listeners that are
// registered with it.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppMeasurementSdk {
    public final List<OnEventListener> listeners = new ArrayList<>();

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        // Stored only and never called here, unlike the Analytics SDK.
        listeners.add(listener);
    }

    // Called for each event the SDK logs.
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }
}
