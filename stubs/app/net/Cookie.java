// Stand-in for the HTTP client's Cookie (an OkHttp-like SDK client): the interfaces only name the type.
package app.net;

public final class Cookie {
}
