// Stand-in for the ironSource SDK's device-data collector (obfuscated c): only its listener is used.
package com.ironsource.environment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class c {
    // Collects the values reported to it; b is set while a fetch is running.
    public static class a_2 {
        public final AtomicBoolean b = new AtomicBoolean();
        public final Map<String, Object> values = new ConcurrentHashMap<>();

        public void a(String key, Object value) {
            values.put(key, value);
        }
    }
}
