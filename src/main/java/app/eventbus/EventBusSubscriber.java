/*
 * Registers itself with the default EventDispatcher on construction, unless already registered
 * there, and holds its own StateHolder.
 */
package app.eventbus;

import app.bus.EventDispatcher;
import app.state.StateHolder;

public final class EventBusSubscriber {
    public final StateHolder bus = new StateHolder();

    public EventBusSubscriber() {
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this);
        }
    }
}
