// Stand-in for Firebase's executor registry: hands out one shared scheduled executor, made on
// first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {

    public static final Supplier<ScheduledExecutorService> c = new Supplier<ScheduledExecutorService>() {
        private ScheduledExecutorService executor;

        @Override
        public synchronized ScheduledExecutorService get() {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            return executor;
        }
    };
}
