package helpers

import androidx.fragment.app.DialogFragment

/**
 * Applies a dialog fragment's window settings at the points of its lifecycle that allow them: the
 * style before the dialog is created, and closing on a touch outside once it exists.
 */
class LifecycleHelper(private val fragment: () -> DialogFragment) {

    fun onCreate(style: Int) {
        if (style != 0) fragment().setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    fun onActivityCreated() {
        fragment().dialog?.setCanceledOnTouchOutside(true)
    }
}
