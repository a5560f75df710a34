/*
 * Turns a failed send into an in-app notification, wording it by whether an entity name is given.
 * A RawMessageError opens a dialog that adds the error's own message to the summary. Any other
 * error shows a plain message, or an action notice when a retry callback is passed.
 * showEntityMessage uses the same name fallback but always shows a plain message.
 */
package com.zalvalin.projects.core.notification

import android.content.Context
import androidx.annotation.StringRes
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter
import app.cache.draft.SendResult

class InAppErrorNotifier(
    private val context: Context,
    private val inAppNotificationDelegate: ScreenPresenter,
) {

    fun showError(
        error: SendResult,
        entityName: CharSequence?,
        @StringRes entityNameRes: Int,
        action: (() -> Unit)?,
    ) {
        // A null or blank name falls back to the generic error string, filled with the text of
        // entityNameRes.
        val entity = if (entityName.isNullOrBlank()) {
            context.getString(StringIds.entityErrorMessage, context.getString(entityNameRes))
        } else {
            context.getString(StringIds.namedEntityErrorMessage, entityName)
        }
        if (error is SendResult.RawMessageError) {
            showErrorDetails(entity, error, entityNameRes, action)
        } else {
            showMessage(entity, action)
        }
    }

    fun showEntityMessage(entityName: CharSequence?, @StringRes entityNameRes: Int) {
        // Uses the same name fallback as showError, but with the non-error strings.
        val entity = if (entityName.isNullOrBlank()) {
            context.getString(StringIds.entityMessage, context.getString(entityNameRes))
        } else {
            context.getString(StringIds.namedEntityMessage, entityName)
        }
        inAppNotificationDelegate.showMessage(entity)
    }

    private fun showMessage(message: String, action: (() -> Unit)?) {
        if (action != null) {
            // With a callback, the notice shows the error action label and runs the callback when
            // that action is chosen.
            inAppNotificationDelegate.showAction(message, StringIds.errorAction, action)
        } else {
            inAppNotificationDelegate.showMessage(message)
        }
    }

    private fun showErrorDetails(
        message: String,
        error: SendResult.RawMessageError,
        @StringRes entityNameRes: Int,
        tryAgainAction: (() -> Unit)?,
    ) {
        // The dialog body repeats the summary and puts the error's message on the next line.
        val errorDetails = "$message\n${error.message}"
        // Left null when there is no retry callback; otherwise the label names the entity from
        // entityNameRes.
        val negativeButton =
            if (tryAgainAction != null)
                context.getString(StringIds.retryEntityAction, context.getString(entityNameRes))
            else
                null
        inAppNotificationDelegate.showDialog(
            message,
            StringIds.errorAction,
            StringIds.errorDetailsTitle,
            errorDetails,
            negativeButton,
            tryAgainAction,
        )
    }
}
