/*
 * Receives a RequestTask's outcome on the main thread: either the parsed Response or a failure.
 */
package app.network;

public interface ResponseCallback<T> {

    void onSuccess(Response<?> response);

    void onFailure();
}
