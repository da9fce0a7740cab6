// Stand-in for the HTTP client's default response handler: it leaves every response as it is.
package app.handlers;

import app.net.Response;
import app.net.ResponseHandler;
import app.net.Route;

public final class DefaultResponseHandler implements ResponseHandler {
    @Override
    public void handle(Route request, Response response) {
    }
}
