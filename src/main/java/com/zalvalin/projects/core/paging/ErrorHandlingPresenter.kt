/*
 * Routes draft send errors. The ErrorHandler gets the first chance to present an error through the
 * subclass's DialogController. Only errors it does not handle reach the onInvalidField and onError
 * hooks, which do nothing by default.
 */
package com.zalvalin.projects.core.paging

import view.callback.DialogController
import app.cache.draft.SendResult
import app.cache.draft.listener.DraftItemListener
import app.interactor.params.DataParams
import com.zalvalin.projects.core.formatting.ErrorHandler
import com.zalvalin.projects.core.progress.upload.ErrorCallback

/**
 * Handle errors in form fields.
 */
abstract class ErrorHandlingPresenter<I, D>(private val sendErrorPresenter: ErrorHandler, errorDelegate: ErrorCallback) :
        ErrorDelegatingPresenter(errorDelegate), DraftItemListener<I, D> {
    /**
     * Builds the ErrorHandler from the given resource id.
     */
    protected constructor(errorDelegate: ErrorCallback, errorRes: Int)
            : this(ErrorHandler(errorRes), errorDelegate)

    protected abstract val presenter: DialogController

    /**
     * Successful data needs no error handling here, so it is ignored.
     */
    override fun onData(entity: D, params: DataParams) = Unit

    /**
     * Present error for an invalid field.
     */
    protected open fun onInvalidField(invalidField: SendResult.InvalidField) = Unit

    /**
     * Present a skipped send error.
     */
    protected open fun onError(error: SendResult.Skipped) = Unit

    override fun startDelayed(error: SendResult, delay: Long, retry: (() -> Unit)?) {
        // A false result means the handler did not take the error. InvalidField and Skipped then
        // go to their hooks, and any other result is dropped.
        if (!sendErrorPresenter.handle(presenter, error, retry)) {
            when (error) {
                is SendResult.InvalidField -> onInvalidField(error)
                is SendResult.Skipped -> onError(error)
                else -> Unit
            }
        }
    }
}
