// Stand-in for the Kidoz SDK's event bus: one default bus that keeps its registered subscribers.
// None of the SDK fragments' subscribers declares an event handler, so a posted event reaches
// no one.
package app.bus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class EventDispatcher {
    private static final EventDispatcher DEFAULT = new EventDispatcher();

    private final Set<Object> subscribers = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
    }
}
