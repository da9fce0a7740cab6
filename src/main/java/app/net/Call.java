/*
 * A request that runs either asynchronously through a Callback or synchronously returning a
 * Response.
 */
package app.net;

import java.io.IOException;

public interface Call extends Cloneable {
    void enqueue(Callback callback);

    Response execute() throws IOException;

    public interface CallFactory {
    }
}
