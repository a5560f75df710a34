/*
 * Handles copied text as a SearchListView. The text is stored on the clipboard under the label id.
 * Haptic success feedback plays only when showPreview is true. The attached view is told the label
 * id only when it is nonzero.
 */
package com.zalvalin.projects.core.copytext

import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.listing.PageListener
import com.zalvalin.projects.core.listing.SearchListView
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType
import com.zalvalin.ui.components.view.context.ClipboardCopier

class CopyTextPresenter(
        private val clipboard: ClipboardCopier,
        private val hapticFeedback: HapticFeedbackController
) : ScreenPresenter<PageListener>(), SearchListView {

    override fun showSearchResults(result: CharSequence, showPreview: Boolean, labelId: Int) {
        clipboard.setTextAt(labelId, result)
        if (showPreview) {
            hapticFeedback.perform(HapticType.ACTION_SUCCESS)
        }
        // A zero labelId still copies the text but skips the view callback. requireView is reached
        // only for nonzero ids.
        if (labelId != 0) {
            requireView().onPageSelected(labelId)
        }
    }

    override fun onInitComponents() {}
    /**
     * Nothing from a saved state is restored into this presenter.
     */
    override fun shouldRestoreState(): Boolean = false
}
