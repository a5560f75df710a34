/*
 * Receives a chosen URI together with its upload notification details.
 */
package app.task.update;

import android.net.Uri;

import app.upload.model.UploadNotificationInfo;

public interface UriHandler {
    void handleUri(Uri uri, UploadNotificationInfo notificationInfo);
}
