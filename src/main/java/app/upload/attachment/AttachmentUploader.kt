/*
 * Shows an attachment at once as a local file, uploads it in the background, then sends the
 * uploaded attachment to listeners in its place. onUriResult saves the notification info,
 * dispatches the local attachment and starts a transfer with an UploadCallback. The callback
 * detaches itself on each outcome: on success it updates the draft and dispatches the uploaded
 * attachment, and on error it hands onSendError a retry that reruns onUriResult.
 * currentNotificationInfo is shared by the callback, isAttached and onCancel.
 */
package app.upload.attachment

import android.net.Uri
import app.attachment.Attachment
import app.attachment.EmptyCreator
import app.attachment.LocalFileAttachment
import app.attachment.UploadedFileAttachment
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.entity2.randomLongId
import app.events.AppEventType
import app.interactor.params.DataParams
import app.upload.events.UploadProgressListener
import app.upload.model.UploadNotificationInfo
import com.zalvalin.data.repository.request.DataItems
import com.zalvalin.projects.uploader.business.FileUploader

/**
 * Uploads an attachment through the file transfer manager, and notifies listeners when complete.
 */
class AttachmentUploader constructor(
    private val fileTransferManager: FileUploader,
    eventManager: BroadcastDispatcher<AppEventType>
) : DataSender<Uri, Unit, Attachment, UriListener>(eventManager), AttachmentContract {
    /**
     * Holds the info of the latest upload started by onUriResult, and isAttached reports true
     * while it is non-null. onCancel uses its callbackKey to cancel the transfer.
     */
    private var currentNotificationInfo: UploadNotificationInfo? = null

    private fun sendAttachment(attachment: Attachment) {
        // Every dispatch uses the same key and the shared companion timeout, whether the
        // attachment is local, uploaded or empty.
        dispatchDataItem(
            DataItems.create(attachment),
            DataParams.FACTORY.create(false, timeout),
            "upload_file_attachment"
        )
    }

    /**
     * The local attachment is dispatched before the transfer starts, so listeners see the file at
     * once. onSuccess later dispatches the uploaded one.
     */
    override fun onUriResult(attachmentUri: Uri, notificationInfo: UploadNotificationInfo) {
        // Set before dispatching, so isAttached is already true when the local attachment is sent.
        currentNotificationInfo = notificationInfo
        sendAttachment(LocalFileAttachment(attachmentUri.toString()))

        fileTransferManager.upload(
            attachmentUri,
            UploadCallback(attachmentUri, notificationInfo),
            notificationInfo
        )
    }

    override fun saveDraft(payload: Uri) {
        this.notifyListeners { it.onUriSelected(payload) }
    }

    private inner class UploadCallback(
        private val originalUri: Uri,
        private val notificationInfo: UploadNotificationInfo
    ) : UploadProgressListener {
        // Cleanup
        private fun cleanup() {
            fileTransferManager.removeListener(notificationInfo.callbackKey, this)
            // The id check stops a callback from an earlier upload from clearing the info of a
            // newer upload that a later onUriResult started.
            if (notificationInfo.notificationId == currentNotificationInfo?.notificationId) {
                currentNotificationInfo = null
            }
        }

        override fun onProgress(progress: Int) {
        }

        override fun onError(exception: Exception) {
            cleanup()
            // The retry lambda reruns onUriResult with the same URI and info. It dispatches the
            // local attachment again and starts a new transfer with a new callback.
            onSendError(
                exception,
                DataParams.FACTORY.create(false, timeout),
                "upload_file_attachment",
                { onUriResult(originalUri, notificationInfo) },
                null,
                null
            )
        }

        override fun onComplete() {
            cleanup()
            // Listeners get onUploadStarted from this completion callback, not when the transfer
            // is started.
            this@AttachmentUploader.notifyListeners { it.onUploadStarted() }
        }

        override fun onSuccess(uri: Uri) {
            cleanup()
            // Listeners receive updateDraft before the uploaded attachment is dispatched.
            this@AttachmentUploader.notifyListeners { it.updateDraft(Unit, timeout) }
            sendAttachment(UploadedFileAttachment(uri.toString()))
        }
    }

    override fun onCancel() {
        // The empty attachment is dispatched even when no upload is held. A cancel is sent only if
        // notification info is still present.
        sendAttachment(EmptyCreator)
        currentNotificationInfo?.let {
            fileTransferManager.cancel(it.callbackKey)
        }
    }

    override fun isAttached(): Boolean {
        return currentNotificationInfo != null
    }

    companion object {
        /**
         * Created once when the companion is initialized, so all instances share this value as
         * their timeout.
         */
        private val timeout = randomLongId()

        fun getTimeout() = timeout
    }
}
