/*
 * Loads cookies to send for a URL and saves cookies a response sets; DEFAULT is a shared
 * DefaultCookieJar.
 */
package app.net;

import java.util.List;

import app.cookies.DefaultCookieJar;

public interface CookieJar {
    DefaultCookieJar DEFAULT = new DefaultCookieJar();

    List<Cookie> loadForRequest(HttpUrl url);

    void saveFromResponse(HttpUrl url, List<Cookie> cookies);
}
