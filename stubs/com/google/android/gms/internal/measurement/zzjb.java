// Stand-in for the measurement library's immutable set (obfuscated zzjb): a fixed set of names.
package com.google.android.gms.internal.measurement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class zzjb {
    private final Set<String> items;

    public zzjb(String... items) {
        this.items = new HashSet<>(Arrays.asList(items));
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }
}
