package storage;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Key-Value storage interface
 */
public interface KeyValueStore {

    /**
     * Returns the value identified by {@code key}, given the fallback {@code defaultValue}
     */
    @AnyThread
    @Nullable String get(@NonNull String key, @NonNull String defaultValue);

    /**
     * Sets the value {@code value} with key {@code key}
     */
    @AnyThread
    void set(@NonNull String key, @NonNull String value);

    /**
     * Sets the value {@code value} with key {@code key} within {@code scope}
     */
    @AnyThread
    void setScoped(@NonNull String scope, @NonNull String key, @NonNull String value);

    /**
     * Fetches the value identified by {@code key}
     */
    @AnyThread
    @Nullable String fetch(@NonNull String key);
}
