/*
 * Outcome of a URI pick: either a URI with its upload notification details, or a cancellation.
 */
package app.upload.attachment;

import android.net.Uri;

import app.upload.model.UploadNotificationInfo;

public interface UriCallbacks {
    void onUriResult(Uri uri, UploadNotificationInfo notificationInfo);

    void onCancel();
}
