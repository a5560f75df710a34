/*
 * Streams an InputStream as an OkHttp request body and reports the bytes sent. contentLength
 * returns the length given at construction, and contentType falls back to application/octet-stream
 * when no MIME type is given. writeTo copies the stream into the sink and calls the listener with
 * the running and total counts after each chunk.
 */
package app.upload.remote.body;

import okhttp3.internal.Util;
import app.network.interceptor.ProgressListener;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {
    private static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");

    /**
     * writeTo consumes this stream and closes it, so one body instance serves a single write.
     */
    private final InputStream stream;
    private final long length;
    private final String mimeType;
    private final ProgressListener listener;

    public ProgressRequestBody(InputStream stream, long length, String mimeType,
            ProgressListener listener) {
        this.stream = stream;
        this.length = length;
        this.mimeType = mimeType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a malformed string, and then no content type is sent.
        return mimeType == null ? OCTET_STREAM_TYPE : MediaType.parse(mimeType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.buffer(Okio.source(stream));
            long total = contentLength();
            long uploaded = 0;

            // Copies in chunks of up to 64 KiB, reporting progress after each one.
            long read;
            // read may return fewer bytes than requested, so progress is a running sum rather than
            // a multiple of 65536. The loop ends when read returns -1.
            while ((read = source.read(sink.buffer(), 65536L)) != -1) {
                uploaded += read;
                // Flushing each chunk before reporting makes progress track bytes handed to the
                // sink's destination, not bytes left in its buffer.
                sink.flush();
                if (listener != null) {
                    listener.onProgress(uploaded, total);
                }
            }
        } finally {
            // Closes the buffered source, and with it the underlying stream, even when copying
            // throws.
            Util.closeQuietly(source);
        }
    }
}
