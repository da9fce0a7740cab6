/*
 * An interceptor gets a Chain, may read its request, and returns a Response, which proceed yields
 * for a request.
 */
package app.net;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Interceptor.Chain chain) throws IOException;

    public interface Chain {
        Response proceed(Request request) throws IOException;

        Request request();
    }
}
