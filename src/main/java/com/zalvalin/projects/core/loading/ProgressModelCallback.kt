/*
 * A delegating callback that, after the base load notification, sends the data through the data
 * delegate's change gate. When the gate returns true, it hands the data to
 * onDataChangedWithProgress together with a placeholder that the selection provider builds from
 * the checkEmpty result.
 */
package com.zalvalin.projects.core.loading

import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.SelectionProvider
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.UploadCallback

abstract class ProgressModelCallback<Model>(
        dataDelegate: UploadCallback,
        errorScreenDelegate: ToggleListener,
        loadingStateDelegate: ProgressCallback,
        private val loadingProgressDelegate: SelectionProvider
) : DelegatingModelCallback<Model>(dataDelegate, errorScreenDelegate, loadingStateDelegate) {

    abstract fun onDataChangedWithProgress(data: Model, progressPlaceholder: LoadingPlaceholder?)

    override fun onLoaded(id: Long, data: Model) {
        super.onLoaded(id, data)
        if (dataDelegate.onUploadCancelled(id, isEmptyData(data))) {
            onDataChangedWithProgress(data, loadingProgressDelegate.createProgressView(checkEmpty(data)))
        }
    }

    /**
     * This defaults to isEmptyData but can be overridden on its own, so the placeholder decision
     * may differ from the empty flag sent to the gate.
     */
    protected open fun checkEmpty(data: Model) = isEmptyData(data)
}
