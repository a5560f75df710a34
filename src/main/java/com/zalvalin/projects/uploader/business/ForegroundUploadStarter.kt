/*
 * Starts one upload from inside FileUploadService. It reads the notification info and file URI
 * from the intent's extras, builds a notification and puts the service in the foreground with it,
 * then gives the file to the upload callback. The UploadListener created here holds the
 * broadcaster, the notification manager, the same builder and the same notification id, so results
 * for this upload's callback key come back through it.
 */
package com.zalvalin.projects.uploader.business

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import app.broadcast.BroadcastDispatcher
import app.upload.callback.UploadCallback
import app.upload.model.UploadState
import app.upload.model.UploadNotificationInfo

class ForegroundUploadStarter {

    fun startForegroundUpload(
        intent: Intent,
        uploadCompleteIntent: PendingIntent,
        fileUploadService: FileUploadService,
        fileUploader: UploadCallback?,
        eventManager: BroadcastDispatcher<UploadState>?
    ) {
        // Both extras read by this method must be present; if either is absent, !! throws a
        // NullPointerException.
        val notificationInfo = intent.getParcelableExtra<UploadNotificationInfo>("EXTRA_NOTIFICATION_INFO")!!

        val builder = NotificationHelper.buildNotification(
            fileUploadService,
            notificationInfo.title,
            notificationInfo.text,
            notificationInfo.pendingIntent,
            notificationInfo.callbackKey,
            notificationInfo.channelId,
            notificationInfo.notificationId
        )

        // The service goes to the foreground before any null check below, using the id and builder
        // that are also given to the listener.
        fileUploadService.startForeground(notificationInfo.notificationId, builder.build())
        val notificationManagerCompat = NotificationManagerCompat.from(fileUploadService)

        val uri = intent.getParcelableExtra<Uri>("EXTRA_FILE_URI")!!
        if (fileUploader == null) throw NullPointerException("Missing the FileApi to upload the file to. Have you called init(FileUploader, EventManager)?")
        if (eventManager == null) throw NullPointerException("Missing the EventManager<FileTransferStatus> to broadcast results. Have you called init(FileUploader, EventManager)?")

        val uploadListener = FileUploadService.UploadListener(
            notificationInfo.callbackKey,
            uploadCompleteIntent,
            eventManager,
            notificationManagerCompat,
            builder,
            notificationInfo.notificationId
        )

        // The same callback key goes to the uploader and to the listener, so both work under one
        // key.
        fileUploader.upload(notificationInfo.callbackKey, uri, uploadListener)
    }
}
