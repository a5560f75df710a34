/*
 * Prepares an upload progress notification: it ensures the notification channel exists, names the
 * file from its content Uri, and bundles the ids, title and a PendingIntent into
 * UploadNotificationInfo.
 */
package com.zalvalin.projects.core.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.db.ImageUris
import app.upload.model.UploadNotificationInfo
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.uploader.business.NotificationHelper
import java.util.Random

class UploadNotifications {

    companion object {

        fun createUploadNotification(context: Context, fileUri: Uri): UploadNotificationInfo {

            val channelId = NotificationHelper.createChannel(
                    context,
                    "teamwork-upload",
                    context.getString(StringIds.upload_channel_name),
                    context.getString(StringIds.upload_channel_description)
            )

            // Each call draws a new random id, and callbackKey joins it to the file Uri to tie
            // this notification to this upload.
            val notificationId = Random().nextInt()
            val fileName = ImageUris.queryDisplayInfo(context.contentResolver, fileUri).name
            val title = context.getString(StringIds.uploading_file_title, fileName)
            val callbackKey = "$fileUri:$notificationId"
            // The broadcast intent is empty and immutable, and the content text starts empty.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
            return UploadNotificationInfo(notificationId, channelId, title, "", pendingIntent, callbackKey)
        }
    }
}
