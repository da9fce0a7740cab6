// Stand-in for the HTTP client's default cookie jar: it keeps no cookies.
package app.cookies;

import java.util.Collections;
import java.util.List;

import app.net.Cookie;
import app.net.CookieJar;
import app.net.HttpUrl;

public final class DefaultCookieJar implements CookieJar {
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }
}
