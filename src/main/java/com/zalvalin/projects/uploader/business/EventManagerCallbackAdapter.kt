/*
 * Wraps a plain function as a BroadcastDispatcher callback, so each upload event and its payload
 * received are passed straight to that function.
 */
package com.zalvalin.projects.uploader.business

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.upload.model.UploadState

internal class EventManagerCallbackAdapter(
    private val handler: (event: UploadState, payload: Parcelable?) -> Unit
) : BroadcastDispatcher.Callback<UploadState> {
    override fun onEvent(event: UploadState, payload: Parcelable?) {
        handler(event, payload)
    }
}
