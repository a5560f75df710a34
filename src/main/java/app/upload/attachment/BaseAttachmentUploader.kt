package app.upload.attachment

import android.net.Uri
import app.attachment.Attachment
import app.cache.draft.SendResult
import app.cache.draft.listener.ForwardingUpdateListener
import app.interactor.params.DataParams

/**
 * Common base for the attachment uploader implementations.
 *
 * For project uploads, errors and completion are handled by the subclass and upload events are
 * forwarded to the delegate instead of the default handling.
 */

abstract class BaseAttachmentUploader
    : ForwardingUpdateListener<Unit, Attachment>(), UriListener {

    protected abstract fun saveAttachment(payload: Attachment)

    protected abstract fun isProjectUpload(): Boolean

    protected abstract fun onUploadComplete()

    protected abstract fun enqueueTransfer(
            error: SendResult,
            delay: Long,
            onSendResult: () -> Unit
    )

    // Project uploads pass retries to the subclass's own transfer queue. Other uploads use the
    // inherited delayed start.
    override fun startDelayed(error: SendResult, delay: Long, onSendResult: () -> Unit) {
        if (isProjectUpload()) {
            enqueueTransfer(error, delay, onSendResult)
        } else {
            super.startDelayed(error, delay, onSendResult)
        }
    }

    override fun onUploadStarted() {
        if (isProjectUpload()) {
            (delegate as UriListener).onUploadStarted()
        }
    }

    // The attachment is saved before branching, so project uploads keep it even though they skip
    // the default data handling. Saving it clears the pending state, so that is read first.
    override fun onData(data: Attachment, params: DataParams) {
        val projectUpload = isProjectUpload()
        saveAttachment(data)
        if (!projectUpload) {
            super.onData(data, params)
        } else {
            onUploadComplete()
        }
    }

    // Project uploads never update the draft through this path.
    override fun updateDraft(identifier: Unit, timeout: Long) {
        if (!isProjectUpload()) {
            super.updateDraft(identifier, timeout)
        }
    }

    override fun onUriSelected(attachmentUri: Uri) {
        (delegate as UriListener).onUriSelected(attachmentUri)
    }
}
