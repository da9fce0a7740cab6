/*
 * Reads a stream to its end into a string in the platform default charset and closes the stream in
 * every case; it returns null if a read fails.
 */
package app.network;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StreamUtils {
    public static String readAll(final BufferedInputStream in) {
        ByteArrayOutputStream out = null;
        String content = null;
        try {
            final byte[] buffer = new byte[4096];
            // available() only sizes the initial buffer; the output grows as needed.
            out = new ByteArrayOutputStream(in.available());
            int count = in.read(buffer);
            // read returns -1 at the end of the stream, which ends the loop.
            while (count > 0) {
                out.write(buffer, 0, count);
                count = in.read(buffer);
            }
            content = out.toString();
        } catch (IOException ignored) {
            // ignored
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
                // ignored
            }
        }
        return content;
    }
}
