/*
 * Base data listener that keeps the error handling of ErrorDelegatingPresenter and reports each
 * completed load to the UploadCallback as onUploadsFinished.
 */
package com.zalvalin.projects.core.paging2

import app.paging.listener.DataListener
import com.zalvalin.projects.core.paging.ErrorDelegatingPresenter
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

abstract class DelegatedDataPage<Data>(
        private val dataDelegate: UploadCallback,
        errorDelegate: ErrorCallback
): ErrorDelegatingPresenter(errorDelegate), DataListener<Data> {

    /**
     * Final, so subclasses cannot drop the completion notice.
     */
    final override fun onLoadComplete() {
        dataDelegate.onUploadsFinished()
    }
}
