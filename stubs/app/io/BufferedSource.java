// Stand-in for the HTTP client's buffered byte source (Okio-like): the response body only names the type.
package app.io;

public interface BufferedSource {
}
