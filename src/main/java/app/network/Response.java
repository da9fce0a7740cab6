/*
 * Holds a parsed reply: its status, when read, and type-specific data.
 */
package app.network;

import java.io.Serializable;

public final class Response<T> implements Serializable {
    public ResponseStatus status;
    public T data;
}
