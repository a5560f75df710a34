/*
 * Contract for uploads keyed by task id: start one from a source Uri with a progress listener,
 * drop one, or check for pending ones.
 */
package app.upload.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.upload.events.UploadProgressListener;

public interface UploadCallback {

    void onTaskRemoved(String taskId);

    boolean hasPendingUploads();

    void upload(
            @NonNull String taskId,
            @NonNull Uri sourceUri,
            @NonNull UploadProgressListener uploadProgressListener
    );
}
