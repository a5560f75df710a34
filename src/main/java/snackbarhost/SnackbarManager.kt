package snackbarhost

import android.view.View
import errors.ErrorHandler
import snackbar.SnackbarOwner

/**
 * A presenter whose messages and errors show as snackbars once its view is bound.
 */
interface SnackbarSource {
    var snackbars: SnackbarManager?
}

/**
 * Shows its source's messages as snackbars in the bound view's layout, and its errors through the error handler.
 */
class SnackbarManager internal constructor(
    private val owner: SnackbarOwner,
    private val errorHandler: ErrorHandler,
    private val source: SnackbarSource,
) {
    private var anchor: View? = null

    fun bindView(view: View) {
        anchor = view
        source.snackbars = this
    }

    fun showMessage(message: CharSequence) {
        anchor?.let { owner.showSnackbar(it, message) }
    }

    fun showError(error: Throwable) = errorHandler.handleError(error)
}

fun createSnackbarManager(owner: SnackbarOwner, errorHandler: ErrorHandler, source: SnackbarSource) =
    SnackbarManager(owner, errorHandler, source)
