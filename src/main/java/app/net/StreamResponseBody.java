/*
 * A response body whose media type, length and source are fixed at construction and returned as
 * they are; nothing is read or buffered here, so whoever reads source consumes the body.
 */
package app.net;

import app.io.BufferedSource;

public final class StreamResponseBody extends ResponseBody {
    public final MediaType mediaType;
    /**
     * contentLength returns this unchecked, so it need not match what the source yields.
     */
    public final long byteLength;
    public final BufferedSource bodySource;

    public StreamResponseBody(MediaType mediaType, long byteLength, BufferedSource bodySource) {
        this.mediaType = mediaType;
        this.byteLength = byteLength;
        this.bodySource = bodySource;
    }

    @Override
    public final long contentLength() {
        return this.byteLength;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final BufferedSource source() {
        return this.bodySource;
    }
}
