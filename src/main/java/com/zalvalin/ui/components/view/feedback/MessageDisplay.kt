/*
 * Turns DialogController requests into toasts and snackbars through the two injected helpers. The
 * resource-id variants look up strings through the context property, which reads the owned
 * ContextProvider. That means attachContext must run before setCategory, dismissById or
 * showAction, and detachContext clears it again. Dismissal repeats showMessage's
 * category-to-duration routing, so the helper can match the same message and duration.
 */
package com.zalvalin.ui.components.view.feedback

import android.content.Context
import androidx.annotation.StringRes
import timber.log.Timber
import view.callback.DialogController
import view.callback.DialogController.ErrorCategory
import app.ui.feedback.SnackbarHelper
import app.ui.feedback.ToastHelper
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.ui.components.view.context.ContextProvider

/**
 * GENERAL goes to the toast helper, CONTENT to a LENGTH_LONG snackbar and NETWORK to a
 * LENGTH_INDEFINITE snackbar.
 */
open class MessageDisplay(
    private val snackbarView: SnackbarHelper,
    private val toastView: ToastHelper
) : DialogController {
    /**
     * Each instance owns its own provider; attachContext and detachContext are the only writers,
     * and the overridable context property reads from it.
     */
    private val contextHolder: ContextProvider = ContextProvider()

    override fun showMessage(errorType: ErrorCategory, errorMessage: String) {
        when (errorType) {
            ErrorCategory.GENERAL -> toastView.makeToastText(errorMessage, false)
            ErrorCategory.CONTENT -> snackbarView.makeSnackbar(errorMessage, Snackbar.LENGTH_LONG)
            ErrorCategory.NETWORK -> snackbarView.makeSnackbar(errorMessage, Snackbar.LENGTH_INDEFINITE)
        }
    }


    /**
     * Both ids go to the snackbar helper unresolved, so this method never reads context itself.
     */
    override fun showConfirm(messageRes: Int, actionTextRes: Int, actionListener: () -> Unit) {
        snackbarView.makeSnackbarWithClick(messageRes, Snackbar.LENGTH_INDEFINITE, actionTextRes) { actionListener() }
    }

    open fun attachContext(context: Context) {
        contextHolder.setContext(context)
    }

    open fun detachContext() {
        contextHolder.clearContext()
    }


    override fun setCategory(errorType: ErrorCategory, @StringRes errorMessageId: Int) {
        val msg = context.getString(errorMessageId)
        showMessage(errorType, msg)
    }

    open fun dismissById(errorType: ErrorCategory, @StringRes errorMessageId: Int) {
        val msg = context.getString(errorMessageId)
        dismiss(errorType, msg)
    }

    override fun showAction(errorMessage: String, actionTextRes: Int, actionListener: () -> Unit) {
        val actionText = context.getString(actionTextRes)
        snackbarView.makeSnackbarWithActionText(errorMessage, Snackbar.LENGTH_INDEFINITE, actionText) { actionListener() }
    }

    /**
     * Uses the same duration per category as showMessage, so a helper matching on message and
     * duration finds the snackbar that showMessage made. GENERAL toasts cannot be dismissed and
     * only log a warning.
     */
    open fun dismiss(errorType: ErrorCategory, errorMessage: String) {
        when (errorType) {
            ErrorCategory.CONTENT -> snackbarView.dismissSnackbar(errorMessage, Snackbar.LENGTH_LONG)
            ErrorCategory.NETWORK -> snackbarView.dismissSnackbar(errorMessage, Snackbar.LENGTH_INDEFINITE)
            ErrorCategory.GENERAL -> Timber.w("Dismissing an '$errorType' error type message is currently not supported!")
        }
    }

    /**
     * Open so subclasses can supply the context another way; every string lookup in this class
     * goes through it.
     */
    open val context: Context
        get() = contextHolder.context

}
