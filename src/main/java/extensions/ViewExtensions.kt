/*
 * Gathers small view helpers behind one object: insets handed to the shared inset extension, focus
 * with the soft keyboard, and focus-change listeners set on one view or cleared from several at
 * once.
 */
package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import views.applySystemWindowInsets

object ViewExtensions {

    fun applyWindowInsets(view: View) = view.applySystemWindowInsets()

    /** Focuses the field and opens the keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        val input = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun addFocusChangeListener(view: View, listener: View.OnFocusChangeListener) {
        // A view holds a single focus-change listener, so this replaces any listener set before.
        view.onFocusChangeListener = listener
    }

    fun clearFocusListeners(vararg views: View) {
        views.forEach { it.onFocusChangeListener = null }
    }
}
