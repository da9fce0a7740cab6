/*
 * Receives an enqueued Call's outcome: an IOException on failure, otherwise the Response.
 */
package app.net;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException exception);

    void onResponse(Call call, Response response) throws IOException;
}
