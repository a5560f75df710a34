package com.zalvalin.projects.uploader.business;

import android.net.Uri;

import app.upload.events.UploadProgressListener;
import app.upload.model.UploadNotificationInfo;

/**
 * Uploads content for the service. cancel and attach find an upload by the callback key it was
 * registered under.
 */
public interface FileUploader {

    /**
     * Uploads the content represented by the passed uri.
     *
     * @param uri                    Content to upload.
     * @param progressListener       The upload progress {@link UploadProgressListener}
     *                               to be called back with the upload status.
     * @param uploadNotificationInfo The {@link UploadNotificationInfo} needed to build the notification.
     */
    void upload(
                 Uri uri,
                 UploadProgressListener progressListener,
                 UploadNotificationInfo uploadNotificationInfo
    );


    /**
     * Cancels the upload associated with the passed callbackKey.
     *
     * @param callbackKey The key used as a reference to the upload callback.
     */
    void cancel(String callbackKey);

    /**
     * Attaches a listener to the upload associated with the passed callbackKey.
     *
     * @param callbackKey      The key used as a reference to the upload callback.
     * @param progressListener The upload progress state updates callback.
     */
    void attach(
            String callbackKey,
            UploadProgressListener progressListener
    );

    void removeListener(String callbackKey, UploadProgressListener progressListener);

    void reset();
}
