package app.network.interceptor;

/**
 * Callback for reporting progress as two byte counts.
 */
public interface ProgressListener {
    /**
     * Both counts are long, so sizes beyond the int range do not overflow.
     */
    void onProgress(long bytesRead, long contentLength);
}
