// Stand-in for the HTTP client's ResponseBody (an OkHttp-like SDK client): the body's length, type and
// source, which subclasses supply.
package app.net;

import app.io.BufferedSource;

public abstract class ResponseBody {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();
}
