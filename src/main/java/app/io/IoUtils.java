package app.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the upload bodies.
 */
public final class IoUtils {
    private IoUtils() { }

    /**
     * Closes the stream, ignoring null and any error on close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing is left to release once close fails.
        }
    }
}
