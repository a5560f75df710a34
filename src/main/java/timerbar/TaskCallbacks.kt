package timerbar

import android.os.Bundle

/**
 * The answers of the dialogs that timer actions open; a screen that ignores them keeps these empty bodies.
 */
interface TaskCallbacks {
    fun onDialogItemSelected(fragmentTag: String, which: Int, extraBundle: Bundle?) {}

    fun onDialogPositiveClick(fragmentTag: String, extraBundle: Bundle?) {}

    fun onDialogNegativeClick(fragmentTag: String, extraBundle: Bundle?) {}

    fun onDialogDismissed() {}
}
