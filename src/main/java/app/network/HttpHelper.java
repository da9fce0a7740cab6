package app.network;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import utils.SdkLog;

@SuppressLint("NewApi")
public class HttpHelper {

    /**
     * Joined with accessSecret as "key::secret" in the Access-Key header of GET requests;
     * ParamsCollector also sends it as publisher_id.
     */
    public static String accessKey;
    /**
     * ParamsCollector also sends this as access_token, and WaterfallRequest appends it to its hash
     * input.
     */
    public static String accessSecret;
    public static String apiHost;

    /**
     * Builds "k1=v1&k2=v2" in the iteration order of the key set. Keys and values are added as
     * they are, without percent-encoding, so callers encode values themselves, as sendEvent does.
     * An empty set yields "".
     */
    public static String encodeParams(ContentValues params) throws UnsupportedEncodingException {
        StringBuilder postData = new StringBuilder();
        // The flag puts "&" before every pair except the first.
        boolean first = true;
        for (String key : params.keySet()) {
            if (first) {
                first = false;
            } else {
                postData.append("&");
            }
            postData.append(key);
            postData.append("=");
            postData.append(params.getAsString(key));
        }
        return postData.toString();
    }

    public static String get(String urlString, ContentValues params) {
        // only secure connections are allowed
        if (urlString.startsWith("http://")) {
            return null;
        }
        HttpURLConnection urlConnection;
        StringBuilder url = new StringBuilder(urlString);

        // Only values go through Uri.encode; keys are appended raw. Example: {q: "a b"} gives
        // "?q=a%20b".
        if (params != null && params.size() > 0) {
            url.append("?");
            Iterator<String> iterator = params.keySet().iterator();
            // The first pair is written without "&", and the loop below writes each further pair
            // with a leading "&".
            if (iterator.hasNext()) {
                String key = iterator.next();
                url.append(key);
                url.append("=");
                url.append(Uri.encode(params.getAsString(key)));
            }
            while (iterator.hasNext()) {
                String key = iterator.next();
                url.append("&");
                url.append(key);
                url.append("=");
                url.append(Uri.encode(params.getAsString(key)));
            }
        }
        String result = null;
        try {
            URL request = new URL(url.toString());
            urlConnection = (HttpURLConnection) request.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-length", "0");
            urlConnection.setChunkedStreamingMode(0);
            urlConnection.setUseCaches(false);
            urlConnection.setAllowUserInteraction(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Access-Key", accessKey + "::" + accessSecret);
            // A User-Agent entry in params becomes the request header; it also stays in the query
            // string built above.
            if (params != null && params.containsKey("User-Agent")) {
                urlConnection.setRequestProperty("User-Agent", params.getAsString("User-Agent"));
            }

            urlConnection.connect();

            // getResponseCode sends the request if needed and blocks until the status arrives or
            // the 10 s read timeout expires.
            int status = urlConnection.getResponseCode();
            // Any other status, including other 2xx codes, leaves result null, which RequestTask
            // counts as a failed attempt and retries.
            if (status == HttpURLConnection.HTTP_OK) {
                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                result = StreamUtils.readAll(in);
            }
            urlConnection.disconnect();
        } catch (IOException e) {
            SdkLog.log(" \n IO Exception GET request! \n" + e.getMessage());
        }
        return result;
    }

    public static String post(String urlString, ContentValues params) {
        // only secure connections are allowed
        if (urlString.startsWith("http://")) {
            return null;
        }
        String result = null;
        try {
            URL request = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) request.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setChunkedStreamingMode(0);
            urlConnection.setUseCaches(false);
            urlConnection.setAllowUserInteraction(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // The body is written and closed before the status is read, because asking for the
            // response sends the request.
            OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            // A null params map throws NullPointerException here, which is not an IOException and
            // so reaches the caller.
            writer.write(encodeParams(params));
            writer.flush();
            writer.close();
            out.close();
            // getOutputStream has already opened the connection, so this connect call has no
            // further effect.
            urlConnection.connect();

            int status = urlConnection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                result = StreamUtils.readAll(in);
            }
            urlConnection.disconnect();
        } catch (IOException e) {
            SdkLog.log(" \n IO Exception POST request! \n" + e.getMessage());
        }
        return result;
    }
}
