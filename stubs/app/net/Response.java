// Stand-in for the HTTP client's Response (an OkHttp-like SDK client): the interfaces only name the type.
package app.net;

public final class Response {
}
