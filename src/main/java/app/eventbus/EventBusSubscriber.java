package app.eventbus;

import app.bus.EventBus;
import app.state.StateHolder;

public final class EventBusSubscriber {
    public final StateHolder bus = new StateHolder();

    public EventBusSubscriber() {
        // Guarded so this subscriber is registered with the default bus only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
