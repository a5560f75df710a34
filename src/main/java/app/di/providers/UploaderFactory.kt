/*
 * Builds the app's FileUploader as a FileUploadDispatcher, wired to a context, an upload callback,
 * a broadcaster of upload states and a listener for unconsumed events.
 */
package app.di.providers

import android.content.Context
import app.broadcast.BroadcastDispatcher
import app.upload.callback.UploadCallback
import app.upload.listener.UploadStateListener
import app.upload.model.UploadState
import com.zalvalin.projects.uploader.business.FileUploadDispatcher
import com.zalvalin.projects.uploader.business.FileUploader

object UploaderFactory {
    fun createUploadManager(
        context: Context,
        eventManager: BroadcastDispatcher<UploadState>,
        fileUploader: UploadCallback,
        unconsumedEventStore: UploadStateListener
    ): FileUploader {
        // The constructor takes the callback before the broadcaster, so its argument order differs
        // from this method's parameter order.
        return FileUploadDispatcher(context, fileUploader, eventManager, unconsumedEventStore)
    }
}
