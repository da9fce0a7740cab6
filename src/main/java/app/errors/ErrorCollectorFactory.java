package app.errors;

import app.inject.InstanceProvider;

public final class ErrorCollectorFactory implements InstanceProvider {
    @Override
    public final Object get() {
        // Builds a new ErrorCollector on every call; only the factory itself is a singleton.
        return new ErrorCollector();
    }

    public static final class InstanceHolder {
        public static final ErrorCollectorFactory INSTANCE = new ErrorCollectorFactory();
    }
}
