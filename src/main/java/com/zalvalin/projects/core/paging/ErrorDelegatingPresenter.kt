/*
 * Forwards success flags to the error callback, tagged with the runtime class's simple name so
 * each subclass reports under its own name.
 */
package com.zalvalin.projects.core.paging

import app.interactor.params.DataParams
import com.zalvalin.projects.core.progress.upload.ErrorCallback

abstract class ErrorDelegatingPresenter(private val errorDelegate: ErrorCallback) {

    protected val presenterName: String
        get() = javaClass.simpleName

    open fun showErrorWithParams(success: Boolean, params: DataParams) {
        errorDelegate.onEntityUpdated(success, params, presenterName)
    }

    open fun showError(success: Boolean) {
        // Uses the factory's default params when the caller supplies none.
        errorDelegate.onEntityUpdated(success, DataParams.FACTORY.defaultParams(), presenterName)
    }
}
