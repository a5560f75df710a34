/*
 * Keeps the latest upload state for each session. Each onStateChanged call replaces whatever pair
 * was stored under that session id, so only the most recent state and transfer survive.
 */
package app.upload.registry;

import android.util.Pair;

import app.upload.listener.UploadStateListener;
import app.upload.model.FileTransferBase;
import app.upload.model.UploadState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadRegistryImpl implements UploadStateListener {
    /**
     * A concurrent map lets state callbacks write from different threads without extra locking. It
     * rejects null keys and null values.
     */
    private final Map<String, Pair<UploadState, ? extends FileTransferBase>> pairs =
            new ConcurrentHashMap<>();

    @Override
    public void onStateChanged(String sessionId, Pair<UploadState, ? extends FileTransferBase> pair) {
        pairs.put(sessionId, pair);
    }
}
