/*
 * Runs file uploads as a started foreground service. startUpload saves the UploadCallback and
 * BroadcastDispatcher in static fields, checks the notification info and starts the service with
 * the Uri and info as extras. onStartCommand then branches on the intent action to begin an
 * upload, cancel one by callback key, or stop once nothing is pending. Each UploadListener reports
 * state to the dispatcher, updates the progress notification, and on a terminal event sends the
 * completion PendingIntent back here so the service can decide whether to stop.
 */
package com.zalvalin.projects.uploader.business;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;


import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import app.broadcast.BroadcastDispatcher;
import app.upload.callback.UploadCallback;
import app.upload.events.UploadProgressListener;
import app.upload.model.FileTransferCancellation;
import app.upload.model.FileTransferFailure;
import app.upload.model.FileTransferProgress;
import app.upload.model.FileTransferSuccess;
import app.upload.model.UploadNotificationInfo;
import app.upload.model.UploadState;

import java.util.Objects;
import timber.log.Timber;

public class FileUploadService extends Service {

    public static final String ACTION_CANCEL_TRANSFER = FileUploadService.class.getName() + ".ACTION_CANCEL_FILE_TRANSFER";
    private static final String ACTION_UPLOAD_COMPLETE = FileUploadService.class.getName() + ".ACTION_UPLOAD_COMPLETE";
    /**
     * Shared between the static entry points and the running service; volatile so values stored by
     * startUpload on one thread are seen by onStartCommand. Both are null until startUpload runs
     * and again after clearUploadState.
     */
    private static volatile UploadCallback fileUploader;
    private static volatile BroadcastDispatcher<UploadState> eventManager;

    private final ForegroundUploadStarter uploadHandler = new ForegroundUploadStarter();

    /**
     * Requests the {@link FileUploadService} to cancel the upload registered
     * under the passed callback key.
     *
     * @param context     The context that will be used to start a service with the cancel
     *                    request.
     * @param callbackKey The key used as callbackId when upload was requested.
     */
    protected static void cancelTransfer(final Context context, final String callbackKey) {
        context.startService(
                NotificationHelper.createCancelIntent(context, callbackKey));
    }

    private static void storeUploadState(
                                         UploadCallback fileUploader,
                                         BroadcastDispatcher<UploadState> eventManager
    ) {
        FileUploadService.fileUploader = fileUploader;
        FileUploadService.eventManager = eventManager;
    }

    /**
     * Starts an Android foreground service to upload a {@link Uri} using
     * the passed <code>UploadCallback</code> instance. The upload state updates
     * are dispatched through the passed {@link BroadcastDispatcher}.
     *
     * @param fileUploader           The upload caller implementing the strategy for the upload.
     * @param eventManager           The {@link BroadcastDispatcher} that will receive the {@link UploadState} updates.
     * @param context                The context that will be used to start a foreground service.
     * @param uri                    The {@link Uri} that contains the data to be uploaded.
     * @param uploadNotificationInfo The {@link UploadNotificationInfo} notification information to be presented in the notification
     *                               during the upload.
     */
    protected static void startUpload(
            UploadCallback fileUploader,
            BroadcastDispatcher<UploadState> eventManager,
            Context context,
            Uri uri,
            UploadNotificationInfo uploadNotificationInfo
    ) {
        // State is stored before the checks below, so it stays set even when one of them throws.
        storeUploadState(fileUploader, eventManager);

        // A foreground service notification needs a non-zero id, so 0 is refused up front.
        if (uploadNotificationInfo.getNotificationId() == 0) {
            throw new IllegalArgumentException("Notification id used for the upload cannot be 0.");
        }
        // Notification channels exist only from Android O, so the channel check is skipped on
        // earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!NotificationHelper
                    .hasChannel(context, uploadNotificationInfo.getChannelId())) {
                throw new IllegalArgumentException(
                        "A valid channel id must be set to the passed Notification.");
            }
        }

        // The Uri and notification info travel as extras to the default branch of onStartCommand,
        // which hands the whole intent to ForegroundUploadStarter.
        final Intent uploadIntent = new Intent(context, FileUploadService.class);
        uploadIntent.putExtra("EXTRA_FILE_URI", uri);
        uploadIntent.putExtra(
                "EXTRA_NOTIFICATION_INFO",
                uploadNotificationInfo);

        // ContextCompat uses startForegroundService on O and later and falls back to startService
        // before that.
        ContextCompat.startForegroundService(
                context,
                uploadIntent);
    }

    /**
     * After this, cancel and completion intents find no uploader and do nothing.
     */
    protected static void clearUploadState() {
        FileUploadService.fileUploader = null;
        FileUploadService.eventManager = null;
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Targets this service with ACTION_UPLOAD_COMPLETE, so sending it runs stopIfNotUploading.
     * Request code 0 and an identical Intent make every call yield the same PendingIntent;
     * FLAG_IMMUTABLE exists only from API 23.
     */
    private PendingIntent createCompletionPendingIntent() {
        final Intent intent = new Intent(this, FileUploadService.class);
        intent.setAction(FileUploadService.ACTION_UPLOAD_COMPLETE);

        return PendingIntent.getService(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    /**
     * Leaves the foreground and removes its notification before asking the uploader to drop the
     * task; with no uploader stored, nothing happens.
     */
    private void cancelTransferByKey(String callbackKey) {
        final UploadCallback uploader = FileUploadService.fileUploader;
        if (uploader != null) {
            stopForeground(true);
            uploader.onTaskRemoved(callbackKey);
        }
    }

    /**
     * Stops only when an uploader is stored and reports no pending uploads, so finishing one of
     * two parallel uploads keeps the service running.
     */
    private void stopIfNotUploading() {
        final UploadCallback uploader = FileUploadService.fileUploader;
        if (uploader != null && !uploader.hasPendingUploads()) {
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * A null intent comes when the system restarts this sticky service after killing it, and
     * nothing is started then. Any action other than cancel or complete, including none, counts as
     * a new upload request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return Service.START_STICKY;
        }

        final String action = intent.getAction();
        if (Objects.equals(action, FileUploadService.ACTION_CANCEL_TRANSFER)) {
            final String callbackKey = intent.getStringExtra("EXTRA_CALLBACK_KEY");
            Objects.requireNonNull(callbackKey);
            cancelTransferByKey(callbackKey);
        } else if (Objects.equals(action, FileUploadService.ACTION_UPLOAD_COMPLETE)) {
            stopIfNotUploading();
        } else {
            uploadHandler.startForegroundUpload(
                    intent,
                    createCompletionPendingIntent(),
                    this,
                    FileUploadService.fileUploader,
                    FileUploadService.eventManager
            );
        }

        // START_STICKY asks the system to recreate the service after it is killed, which is what
        // yields the null intent handled above.
        return Service.START_STICKY;
    }

    /**
     * Per-upload listener that sends state changes, keyed by callbackKey, to the dispatcher and
     * keeps the progress notification current; every terminal callback ends in finish.
     */
    static final class UploadListener implements UploadProgressListener {

        private final String callbackKey;
        private final PendingIntent pendingIntent;
        private final BroadcastDispatcher<UploadState> callback;
        private final NotificationManagerCompat notificationManager;
        private final NotificationCompat.Builder notificationBuilder;
        private final int notificationId;
        /**
         * Set by finish and never reset; onProgress checks it so that a late progress event leaves
         * no notification behind.
         */
        private boolean shouldFinish = false;

        UploadListener(
                       String callbackKey,
                       PendingIntent pendingIntent,
                       BroadcastDispatcher<UploadState> callback,
                       NotificationManagerCompat notificationManager,
                       NotificationCompat.Builder notificationBuilder,
                       int notificationId
        ) {
            this.callbackKey = callbackKey;
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.notificationManager = notificationManager;
            this.notificationBuilder = notificationBuilder;
            this.notificationId = notificationId;
        }

        /**
         * Marks the listener finished, removes the notification, then fires the completion intent.
         * A cancelled PendingIntent is passed to Timber.d rather than thrown.
         */
        private void finish() {
            shouldFinish = true;
            notificationManager.cancel(notificationId);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Timber.d(e);
            }
        }

        @Override
        public void onError(Exception e) {
            callback.dispatch(UploadState.FAILED, new FileTransferFailure(callbackKey, e));
            finish();
        }

        @Override
        public void onComplete() {
            // A completion without a Uri is reported as CANCELLED with a FileTransferCancellation;
            // uploads that produce a Uri arrive through onSuccess.
            callback.dispatch(UploadState.CANCELLED, new FileTransferCancellation(callbackKey));
            finish();
        }

        @Override
        public void onProgress(int progress) {
            // The bar maximum is 100 and indeterminate is off, so progress 40 shows the bar at 40
            // of 100.
            callback.dispatch(UploadState.IN_PROGRESS, new FileTransferProgress(callbackKey, progress));

            notificationManager.notify(
                    notificationId,
                    notificationBuilder.setProgress(
                            100,
                            progress,
                            false
                    ).build()
            );

            // If the listener has already finished, the notification just posted is cancelled
            // again and the completion intent is sent once more.
            if (shouldFinish) {
                finish();
            }
        }

        @Override
        public void onSuccess(Uri uri) {
            // The uploaded Uri goes out with COMPLETED before the listener finishes.
            callback.dispatch(UploadState.COMPLETED, new FileTransferSuccess(callbackKey, uri));
            finish();
        }
    }
}
