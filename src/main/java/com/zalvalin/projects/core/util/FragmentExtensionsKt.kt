package com.zalvalin.projects.core.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

val Fragment.isViewCreated get() = view != null

/**
 * dismiss() throws once state is saved, so after onSaveInstanceState the loss-tolerant dismiss is
 * used and the late commit is reported.
 */
fun DialogFragment.safeDismiss() {
    if (isStateSaved) {
        FragmentCommitReporter.reportCommitAfterStateSaved()
        dismissAllowingStateLoss()
    } else {
        dismiss()
    }
}
