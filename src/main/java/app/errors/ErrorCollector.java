/*
 * Collects reported throwables and, on each report, calls every registered BiCallback with the
 * full list. The listener set keeps insertion order and ignores duplicates.
 */
package app.errors;

import app.functions.BiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ErrorCollector {
    public final LinkedHashSet listeners;
    public final ArrayList errors;
    public final ArrayList pending;
    public final ArrayList combined;
    public final ArrayList extras;

    public ErrorCollector() {
        this.listeners = new LinkedHashSet();
        this.errors = new ArrayList();
        this.pending = new ArrayList();
        this.combined = new ArrayList();
        this.extras = new ArrayList();
    }

    public final void report(Throwable error) {
        errors.add(error);
        notifyListeners();
    }

    public final void notifyListeners() {
        // One list object is cleared and refilled on each call, so a kept reference changes later;
        // pending [p] and errors [a, b] give [p, a, b].
        combined.clear();
        combined.addAll(pending);
        combined.addAll(errors);

        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            BiCallback callback = (BiCallback) iterator.next();
            callback.invoke(combined, extras);
        }
    }
}
