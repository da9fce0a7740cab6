// Stand-in for the measurement library's event-name table (obfuscated zzha): it knows no internal
// names, so every lookup gives null and callers keep the name they have.
package com.google.android.gms.measurement.internal;

public final class zzha {
    public static String zza(String name) {
        return null;
    }
}
