/*
 * Receives state changes of a transfer, keyed by request key, as an UploadState paired with the
 * transfer object.
 */
package app.upload.listener;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.upload.model.FileTransferBase;
import app.upload.model.UploadState;

public interface UploadStateListener {
    void onStateChanged(
            @NonNull String requestKey,
            @NonNull Pair<UploadState, ? extends FileTransferBase> data
    );
}
