// Stand-in for Play billing's internal precondition helper: a null check with a message.
package com.google.android.gms.internal.play_billing;

public final class zzm {
    public static <T> T zzc(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
