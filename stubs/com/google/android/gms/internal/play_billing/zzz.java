// Stand-in for Play billing's internal list helper: the first element, or the fallback when the
// list is empty.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class zzz {
    public static <T> T zza(List<T> list, T fallback) {
        return list.isEmpty() ? fallback : list.get(0);
    }
}
