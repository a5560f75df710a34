/*
 * Receives the progress, completion, success Uri or error of one upload.
 */
package app.upload.events;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface UploadProgressListener {
    void onProgress(int percent);

    void onComplete();

    void onSuccess(@NonNull Uri uri);

    void onError(@NonNull Exception exception);
}
