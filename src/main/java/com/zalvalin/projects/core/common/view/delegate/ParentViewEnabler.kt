package com.zalvalin.projects.core.common.view.delegate

import android.view.View
import android.view.ViewGroup
import app.ui.util.deepForEach
import com.zalvalin.projects.core.ResourceIdConstants
import view.callback.ErrorActions

/**
 * When used by a view, makes all it's children disabled, while remembering their enabled status.
 * Following that, when asked for re-enabling, keeps the previously disabled elements disabled.
 *
 *
 * When the parent view or it's children use tag ResourceIdConstants#PARENT_VIEW_ENABLER_TAG, the results are undefined.
 */
class ParentViewEnabler(private val parentView: ViewGroup) : ErrorActions {

    private fun setEnabledWithTag(view: View, enable: Boolean) {
        // Tag is true only for views this class disabled.
        view.setTag(ResourceIdConstants.PARENT_VIEW_ENABLER_TAG, !enable)
        view.isEnabled = enable
    }

    override fun onRetry() {
        parentView.deepForEach { view ->
            // Untagged views count as not disabled here, so views disabled before onCancel stay
            // disabled after retry.
            val isDisabled = view.getTag(ResourceIdConstants.PARENT_VIEW_ENABLER_TAG) as? Boolean ?: false
            if (isDisabled) {
                setEnabledWithTag(view, true)
            }
        }
    }

    override fun onCancel() {
        parentView.deepForEach { view ->
            // Already-disabled views are skipped and stay untagged.
            if (view.isEnabled) {
                setEnabledWithTag(view, false)
            }
        }
    }
}
