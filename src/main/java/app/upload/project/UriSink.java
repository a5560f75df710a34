/*
 * Accepts a picked URI plus its upload notification info for handling.
 */
package app.upload.project;

import android.net.Uri;

import app.upload.model.UploadNotificationInfo;

public interface UriSink {
    void handleUri(Uri uri, UploadNotificationInfo notificationInfo);
}
