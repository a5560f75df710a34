/*
 * Shows in-app notifications as snackbars for PresenterView. For expandable ones, a follow-up
 * alert dialog carries the long message. When showDialog gets an action, the dialog gains a cancel
 * button and a listener that runs the action only on the positive button. Strings come from the
 * application context. The fragment manager is fetched from its provider only when the snackbar
 * action is tapped.
 */
package com.zalvalin.projects.core.common.view.notification

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.ui.feedback.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.projects.core.R
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import timber.log.Timber

class SnackbarMessenger(
    private val snackbarView: SnackbarHelper,
    private val fragmentManagerProvider: () -> FragmentManager,
    context: Context
) : PresenterView {

    /**
     * Only the application context is kept; the passed context is not stored.
     */
    private val appContext = context.applicationContext

    override fun showDialog(
        shortMessage: String,
        actionRes: Int,
        titleText: Int,
        longMessage: String,
        positiveText: String?,
        action: (() -> Unit)?,
    ) {
        logExpandableNotification(snackbarView)
        snackbarView.makeSnackbarWithActionText(
            shortMessage,
            Snackbar.LENGTH_INDEFINITE,
            appContext.getString(actionRes),
            View.OnClickListener {
                // Without an action the dialog has no cancel button, and the positive text falls
                // back to general_ok when positiveText is null.
                val negativeText = if (action != null) appContext.getString(R.string.general_cancel) else null
                // The dialog is shown first. The listener is attached only when action is
                // non-null, which is what makes the !! in withDialogListener hold.
                AlertDialogFragment.FACTORY
                    .newInstance(
                        title = appContext.getString(titleText),
                        message = longMessage,
                        positiveButtonText = positiveText ?: appContext.getString(R.string.general_ok),
                        negativeButtonText = negativeText
                    )
                    .apply { show(fragmentManagerProvider(), TAG_EXPANDED_IN_APP_NOTIFICATION_DIALOG) }
                    .takeIf { action != null }
                    ?.withDialogListener(action)
            }
        )
    }

    override fun showMessage(message: String) {
        logNotification(snackbarView)
        // A short snackbar with no action button.
        snackbarView.makeSnackbar(message, Snackbar.LENGTH_SHORT)
    }

    override fun showAction(
        message: String,
        buttonTitle: Int,
        action: () -> Unit
    ) {
        logNotification(snackbarView)
        // Indefinite, so it stays until it is dismissed or its button is tapped.
        snackbarView.makeSnackbarWithActionText(
            message,
            Snackbar.LENGTH_INDEFINITE,
            appContext.getString(buttonTitle),
            ActionClickListener(action)
        )
    }

    private fun AlertDialogFragment.withDialogListener(action: (() -> Unit)?) {
        setClickListener(DialogActionListener(action!!))
    }

    /**
     * Logs at debug level through Timber, with the argument rendered by its toString.
     */
    private fun logExpandableNotification(errorSource: Any) {
        Timber.d("Showing expandable notification on: $errorSource")
    }

    private fun logNotification(errorSource: Any) {
        Timber.d("Showing notification on: $errorSource")
    }

    private class ActionClickListener(
        val action: () -> Unit
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            action()
        }
    }

    private class DialogActionListener(
        val action: () -> Unit
    ) : AlertDialogFragment.ClickListener {

        override fun onButtonClick(fragmentTag: String, which: Int, extras: Bundle?) {
            // Ignores taps from dialogs with any other tag and any button other than positive,
            // such as cancel.
            if (fragmentTag == TAG_EXPANDED_IN_APP_NOTIFICATION_DIALOG && which == DialogInterface.BUTTON_POSITIVE) {
                action()
            }
        }
    }

    companion object {

        private val TAG : String = "TAG_" + SnackbarMessenger::class.simpleName
        /**
         * Resolves to "TAG_SnackbarMessenger_EXPANDED_IN_APP_NOTIFICATION_DIALOG". showDialog and
         * DialogActionListener must use this same value for the action to run.
         */
        val TAG_EXPANDED_IN_APP_NOTIFICATION_DIALOG: String = "${TAG}_EXPANDED_IN_APP_NOTIFICATION_DIALOG"
    }
}
