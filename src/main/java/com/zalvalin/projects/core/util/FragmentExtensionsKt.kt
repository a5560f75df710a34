@file:JvmName("FragmentExtensionsKt")

package com.zalvalin.projects.core.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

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

/**
 * show() throws once the manager's state is saved, so then the dialog is added with a loss-tolerant
 * commit and the late commit is reported.
 */
fun DialogFragment.showSafely(fragmentManager: FragmentManager, tag: String?) {
    if (fragmentManager.isStateSaved) {
        FragmentCommitReporter.reportCommitAfterStateSaved()
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    } else {
        show(fragmentManager, tag)
    }
}
