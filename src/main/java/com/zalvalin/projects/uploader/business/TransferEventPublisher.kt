/*
 * Broadcasts upload events only after checking that the payload has the class paired with its
 * state. This is the same pairing that TransferEventDispatcher casts to when it receives them.
 */
package com.zalvalin.projects.uploader.business

import android.content.Context
import android.os.Parcelable
import event.manager.EventBroadcaster
import app.upload.model.FileTransferCancellation
import app.upload.model.FileTransferFailure
import app.upload.model.FileTransferProgress
import app.upload.model.UploadState
import app.upload.model.FileTransferSuccess

class TransferEventPublisher(
    context: Context,
) : EventBroadcaster<UploadState>(context) {

    override fun dispatch(event: UploadState, payload: Parcelable?) {
        // This when has no else branch, so every UploadState value must be listed, and a new state
        // needs its payload class chosen here.
        val expectedPayloadType = when (event) {
            UploadState.COMPLETED -> FileTransferSuccess::class.java
            UploadState.FAILED -> FileTransferFailure::class.java
            UploadState.IN_PROGRESS -> FileTransferProgress::class.java
            UploadState.CANCELLED -> FileTransferCancellation::class.java
        }

        validatePayload(expectedPayloadType, event, payload)
        super.send(event, payload)
    }

    private fun validatePayload(
        expectedPayloadType: Class<*>,
        event: UploadState,
        payload: Parcelable?
    ) {
        // isInstance returns false for null, so a null payload fails with IllegalArgumentException
        // and nothing is sent.
        require(expectedPayloadType.isInstance(payload)) {
            "You can only fire a ${event.name} event with a ${expectedPayloadType.simpleName} payload."
        }
    }
}
