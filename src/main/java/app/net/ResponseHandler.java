/*
 * Handles a Response for a Route and may throw IOException; DEFAULT is a shared
 * DefaultResponseHandler.
 */
package app.net;

import java.io.IOException;

import app.handlers.DefaultResponseHandler;

public interface ResponseHandler {
    DefaultResponseHandler DEFAULT = new DefaultResponseHandler();

    void handle(Route request, Response response) throws IOException;
}
