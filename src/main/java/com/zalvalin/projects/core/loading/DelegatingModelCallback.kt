/*
 * Implements the repository load listener by forwarding results to three injected delegates. A
 * load reports its id to the data delegate. An error goes to the data delegate, and then the
 * error-screen toggle is set from the loading delegate's isUploading state for that id.
 */
package com.zalvalin.projects.core.loading

import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.UploadCallback
import entity.repository.Repository

abstract class DelegatingModelCallback<Model>(
        protected val dataDelegate: UploadCallback,
        private val errorScreenDelegate: ToggleListener,
        private val loadingStateDelegate: ProgressCallback
) : Repository.LoadListener<Model> {

    override fun onLoaded(id: Long, data: Model) = dataDelegate.onUploadStarted(id)

    override fun onError(id: Long, error: Throwable) {
        dataDelegate.onUploadError(id, error)
        val uploading = loadingStateDelegate.isUploading(id)
        errorScreenDelegate.onProgressVisibilityChanged(uploading)
    }

    /**
     * The shown subclasses pass this result as the empty flag to onUploadCancelled.
     */
    protected abstract fun isEmptyData(data: Model): Boolean
}
