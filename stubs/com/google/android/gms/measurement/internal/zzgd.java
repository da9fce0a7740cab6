// Stand-in for the measurement service of Google Analytics for Firebase: only its log channel is
// used, which writes to the Android log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgd {
    private final Logs logs = new Logs();

    public Logs zzaA() {
        return logs;
    }

    // The service's log, with one channel per level.
    public static final class Logs {
        private final Channel debug = new Channel(Log.DEBUG);

        public Channel zzd() {
            return debug;
        }
    }

    // One log level of the service's log.
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", String.valueOf(message));
        }
    }
}
