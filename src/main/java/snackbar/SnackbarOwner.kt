package snackbar

import android.view.View

/**
 * Shows snackbars for the views it holds; [anchor] picks the layout the snackbar shows in.
 */
interface SnackbarOwner {
    fun showSnackbar(anchor: View, message: CharSequence)
}
