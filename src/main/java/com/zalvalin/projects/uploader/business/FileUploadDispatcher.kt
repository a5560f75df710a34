/*
 * Binds the abstract dispatcher to FileUploadService. Starting and cancelling a transfer go to the
 * service's static methods, while listener bookkeeping and event routing stay in
 * TransferEventDispatcher.
 */
package com.zalvalin.projects.uploader.business

import android.content.Context
import android.net.Uri
import app.broadcast.BroadcastDispatcher
import app.upload.callback.UploadCallback
import app.upload.listener.UploadStateListener
import app.upload.model.UploadState
import app.upload.model.UploadNotificationInfo

class FileUploadDispatcher(
    private val context: Context,
    private val fileUploader: UploadCallback,
    eventManager: BroadcastDispatcher<UploadState>,
    unconsumedEventsStore: UploadStateListener,
) : TransferEventDispatcher(eventManager, unconsumedEventsStore) {

    override fun startUpload(uri: Uri, notificationInfo: UploadNotificationInfo) {
        FileUploadService.startUpload(fileUploader, eventManager, context, uri, notificationInfo)
    }

    override fun cancelUpload(callbackKey: String) {
        FileUploadService.cancelTransfer(context, callbackKey)
    }

    /**
     * The parent's reset clears all listeners and hands the progress receivers back to the
     * broadcaster. Only after that is the state kept by FileUploadService cleared.
     */
    override fun reset() {
        super.reset()
        FileUploadService.clearUploadState()
    }
}
