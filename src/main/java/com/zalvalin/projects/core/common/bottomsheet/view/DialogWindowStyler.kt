/*
 * Applies the bottom sheet theme and window animations to a DialogFragment.
 */
package com.zalvalin.projects.core.common.bottomsheet.view

import androidx.fragment.app.DialogFragment
import com.zalvalin.projects.core.R

class DialogWindowStyler(private val dialogFragment: DialogFragment) {

    /**
     * Does nothing until the fragment's dialog exists, so call it once the dialog is created.
     */
    fun applyWindowAnimations() {
        dialogFragment.dialog?.apply {
            window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    /**
     * DialogFragment ignores setStyle once its dialog is created, so call this early, for example
     * in onCreate.
     */
    fun applyDialogStyle() {
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }
}
