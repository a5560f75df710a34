package helpers

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import databinding.BottomsheetHeaderLayoutBinding
import databinding.SheetBinding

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

    /** Names the sheet header's action button and runs [onAction] when it is pressed. */
    fun setupHeader(binding: BottomsheetHeaderLayoutBinding, @StringRes actionText: Int, onAction: () -> Unit) {
        binding.actionButton.text = fragment().getString(actionText)
        binding.actionButton.setOnClickListener { onAction() }
    }

    /**
     * Calls [lifecycleListener] when the sheet's content leaves the window, that is when the sheet
     * closes.
     */
    fun setUp(sheet: SheetBinding, lifecycleListener: () -> Unit) {
        sheet.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit

            override fun onViewDetachedFromWindow(view: View) = lifecycleListener()
        })
    }
}
