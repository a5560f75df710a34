/*
 * Turns a SendResult into a dialog on a DialogController. handle picks a string resource or the
 * result's own message by result type and shows it with a Retry or OK label. It returns whether it
 * showed anything. The dialog action runs the caller's retry callback and then the onErrorRetry
 * hook. Subclasses can override getErrorRes to choose the text for UnknownError and onErrorRetry
 * to react after any retry.
 */
package com.zalvalin.projects.core.formatting

import app.cache.draft.SendResult
import com.zalvalin.projects.core.StringIds
import view.callback.DialogController

open class ErrorHandler(
    private val defaultErrorRes: Int,
    private val fallbackErrorRes: Int = StringIds.defaultErrorMessage
) {
    private fun showIdError(view: DialogController,
                            resId: Int,
                            retryClicked: (() -> Unit)?): Boolean {
        view.showConfirm(resId, labelFor(retryClicked), wrapRetry(retryClicked))
        return true
    }

    protected open fun getErrorRes(error: SendResult.UnknownError) = defaultErrorRes

    /**
     * Retry is shown only when a callback is given. With null the label is OK, but the action
     * built by wrapRetry still calls onErrorRetry.
     */
    private fun labelFor(retryClicked: (() -> Unit)?) =
        if (retryClicked != null) StringIds.retryLabel else StringIds.okLabel

    private fun showTextError(view: DialogController, errorMessage: String,
                              retryClicked: (() -> Unit)?): Boolean {
        view.showAction(errorMessage, labelFor(retryClicked), wrapRetry(retryClicked))
        return true
    }

    /**
     * The caller's callback runs before onErrorRetry, so a subclass hook sees any state the
     * callback changed.
     */
    private fun wrapRetry(retryClicked: (() -> Unit)?) = (fun() {
        retryClicked?.invoke()
        onErrorRetry()
    })

    protected open fun onErrorRetry() = Unit

    open fun handle(view: DialogController,
                    error: SendResult,
                    retryClicked: (() -> Unit)?): Boolean {
        // Each handled case returns true. Any other SendResult returns false without touching the
        // view, so the caller can handle it instead.
        return when (error) {
            is SendResult.UnknownError -> showIdError(view, getErrorRes(error), retryClicked)
            is SendResult.Cancelled -> showIdError(view, fallbackErrorRes, retryClicked)
            is SendResult.RawMessageError -> showTextError(view, error.message, retryClicked)
            else -> false
        }
    }
}
