/*
 * Builds the notification pieces used by the upload service: it checks for and creates channels,
 * assembles an ongoing low-priority upload notification, and makes the cancel Intent and
 * PendingIntent. The cancel Intent targets FileUploadService with ACTION_CANCEL_TRANSFER and the
 * key under EXTRA_CALLBACK_KEY, which onStartCommand reads to route to cancellation; the
 * notification's action button wraps that same Intent.
 */
package com.zalvalin.projects.uploader.business;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import app.upload.UploadIds;
import app.upload.UploadStrings;

import java.util.Objects;

public class NotificationHelper {

    /**
     * Throws if the NotificationManager service is unavailable; getNotificationChannel needs API
     * 26, and FileUploadService calls this only on O or later.
     */
    public static boolean hasChannel(Context context, String channelId) {
        return Objects.requireNonNull(context.getSystemService(NotificationManager.class))
                .getNotificationChannel(channelId) != null;
    }

    /**
     * Creates the channel at default importance on O and later and returns the passed id; on
     * earlier releases nothing is created and an empty string comes back.
     */
    public static String createChannel(Context context, String channelId, String channelName, String channelDescription) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelDescription);

            final NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            Objects.requireNonNull(
                    notificationManager,
                    "NotificationManager is null.");
            notificationManager.createNotificationChannel(
                    notificationChannel
            );

            return channelId;
        } else
            return "";
    }

    /**
     * The content intent is the passed finish PendingIntent, the action button cancels the upload
     * for callbackKey, and setOngoing keeps the notification from being swiped away during the
     * upload.
     */
    protected static NotificationCompat.Builder buildNotification(
            Context context,
            String uploadTitle,
            String uploadMessage,
            PendingIntent finishUploadPendingIntent,
            String callbackKey,
            String channelId,
            int notificationId
    ) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context,
                channelId);
        return builder.setSmallIcon(UploadIds.uploadLabelId)
                .setContentTitle(uploadTitle)
                .setContentText(uploadMessage)
                .setContentIntent(finishUploadPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .addAction(
                        UploadIds.uploadIconId,
                        context.getString(UploadStrings.errorStringId),
                        createCancelPendingIntent(context, callbackKey, notificationId))
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(true);
    }

    static Intent createCancelIntent(final Context context, final String callbackKey) {
        final Intent cancelIntent = new Intent(context, FileUploadService.class);
        cancelIntent.setAction(FileUploadService.ACTION_CANCEL_TRANSFER);
        cancelIntent.putExtra(
                "EXTRA_CALLBACK_KEY",
                callbackKey
        );

        return cancelIntent;
    }

    /**
     * notificationId serves as the request code, so uploads with different ids get separate
     * PendingIntents; extras play no part in PendingIntent matching, so one shared request code
     * would hand back the first PendingIntent with the first key. For example, ids 7 and 8 each
     * cancel their own key.
     */
    private static PendingIntent createCancelPendingIntent(Context context, final String callbackKey, int notificationId) {
        return PendingIntent.getService(
                context,
                notificationId,
                createCancelIntent(context, callbackKey),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0
        );
    }
}
