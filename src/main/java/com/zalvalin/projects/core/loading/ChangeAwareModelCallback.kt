/*
 * Extends the delegating load listener so that a successful load first runs the base start
 * notification. It then asks the data delegate whether the change should be reported, and calls
 * onDataChanged only when that delegate returns true.
 */
package com.zalvalin.projects.core.loading

import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.UploadCallback

abstract class ChangeAwareModelCallback<Model>(
        dataDelegate: UploadCallback,
        errorScreenDelegate: ToggleListener,
        loadingStateDelegate: ProgressCallback
) : DelegatingModelCallback<Model>(dataDelegate, errorScreenDelegate, loadingStateDelegate) {

    protected abstract fun onDataChanged(data: Model)

    override fun onLoaded(id: Long, data: Model) {
        super.onLoaded(id, data)
        // This runs after super.onLoaded, so onUploadStarted for the id comes before the change
        // gate is checked.
        notifyIfChanged(id, isEmptyData(data), data)
    }

    protected open fun notifyIfChanged(id: Long, empty: Boolean, data: Model) {
        if (dataDelegate.onUploadCancelled(id, empty)) {
            onDataChanged(data)
        }
    }
}
