package com.zalvalin.projects.uploader.business

import android.os.Parcelable
import com.app.core.events.EventManager
import com.app.projects.uploader.entity.FileTransferStatus

/**
 * Lets a function reference act as an EventManager callback, passing each event through unchanged.
 */
internal class EventManagerCallbackAdapter(
    private val handler: (event: FileTransferStatus, payload: Parcelable?) -> Unit
) : EventManager.Callback<FileTransferStatus> {
    override fun onEvent(event: FileTransferStatus, payload: Parcelable?) {
        handler(event, payload)
    }
}
