package com.zalvalin.projects.uploader.business

import android.content.Context
import android.os.Parcelable
import event.manager.EventBroadcaster
import com.app.projects.uploader.entity.FileTransferCancellation
import com.app.projects.uploader.entity.FileTransferFailure
import com.app.projects.uploader.entity.FileTransferProgress
import com.app.projects.uploader.entity.FileTransferStatus
import com.app.projects.uploader.entity.FileTransferSuccess

class TransferEventPublisher(
    context: Context,
) : EventBroadcaster<FileTransferStatus>(context) {

    /**
     * Checks before sending, so a mismatched payload fails here at the sender rather than in the
     * casts on the receiving side.
     */
    override fun dispatch(event: FileTransferStatus, payload: Parcelable?) {
        val expectedPayloadType = when (event) {
            FileTransferStatus.COMPLETED -> FileTransferSuccess::class.java
            FileTransferStatus.FAILED -> FileTransferFailure::class.java
            FileTransferStatus.IN_PROGRESS -> FileTransferProgress::class.java
            FileTransferStatus.CANCELLED -> FileTransferCancellation::class.java
        }

        validatePayload(expectedPayloadType, event, payload)
        super.send(event, payload)
    }

    private fun validatePayload(
        expectedPayloadType: Class<*>,
        event: FileTransferStatus,
        payload: Parcelable?
    ) {
        // isInstance is false for null, so a null payload is rejected for every status.
        require(expectedPayloadType.isInstance(payload)) {
            "You can only fire a ${event.name} event with a ${expectedPayloadType.simpleName} payload."
        }
    }
}
