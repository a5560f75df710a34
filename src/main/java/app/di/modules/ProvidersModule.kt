/*
 * Supplies the upload state listener and the broadcaster for upload state changes. Each call
 * creates a new instance.
 */
package app.di.modules

import android.content.Context
import app.broadcast.BroadcastDispatcher
import app.upload.listener.UploadStateListener
import app.upload.model.UploadState
import app.upload.registry.UploadRegistryImpl
import com.zalvalin.projects.uploader.business.TransferEventPublisher

object ProvidersModule {
    fun provideUploadFactory(): UploadStateListener = UploadRegistryImpl()

    fun provideUploader(context: Context): BroadcastDispatcher<UploadState> {
        return TransferEventPublisher(context)
    }
}
