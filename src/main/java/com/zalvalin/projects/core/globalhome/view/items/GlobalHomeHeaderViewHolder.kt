/*
 * Binds a GlobalHomeHeaderUiModel into the header row: the avatar with its click callback, the
 * greeting, a status line, the loading animation and a background highlight. bind calls the
 * helpers in a fixed order. bindStatus chooses which of two views shows the status text by whether
 * the model is an EventSummaryHeader. setHighlighted uses a theme resource resolved once per
 * holder.
 */
package com.zalvalin.projects.core.globalhome.view.items

import androidx.annotation.ColorRes
import androidx.core.text.HtmlCompat
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.GlobalHomeHeaderBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.globalhome.model.EventSummaryHeader
import com.zalvalin.projects.core.globalhome.model.GlobalHomeHeaderUiModel
import com.zalvalin.projects.core.util.resolveResourceId
import app.ui.util.setVisibleState
import app.common.extensions.property.unsafeLazy

class GlobalHomeHeaderViewHolder(
        private val binding: GlobalHomeHeaderBinding,
        private val onClick: (() -> Unit)?
) : ItemViewHolder<GlobalHomeHeaderUiModel>(binding.root) {
    private val eventInfo = binding.eventInfo
    private val loadingView = binding.loadingView

    /**
     * Resolved from the homePastEventsBgColor theme attribute on first access and then cached for
     * this holder. It is passed to setBackgroundResource, so it is a resource id, not a color
     * value.
     */
    @get:ColorRes
    private val backgroundColor: Int by unsafeLazy {
        itemView.context.theme.resolveResourceId(R.attr.homePastEventsBgColor)
    }

    override fun bind(uiModel: GlobalHomeHeaderUiModel) {
        binding.avatar.apply {
            setAvatarUri(uiModel.avatarUrl)
            setOnClickListener { onClick?.invoke() }
        }
        binding.welcomeMessage.text = uiModel.getGreeting(resources)
        bindStatus(uiModel)
        setLoading(uiModel.isLoading)
        setHighlighted(uiModel.hasEventInfo())
    }

    private fun bindStatus(uiModel: GlobalHomeHeaderUiModel) {
        val hasInfo = uiModel.hasAllDayEvents
        // Event summaries show their text as HTML, other headers in the loading view
        val showLoading = uiModel !is EventSummaryHeader
        val showEventInfo = !showLoading

        // Both views are hidden when hasAllDayEvents is false; otherwise exactly one shows. For
        // example, an EventSummaryHeader with events shows eventInfo and hides loadingView.
        loadingView.setVisibleState(showLoading && hasInfo)
        eventInfo.setVisibleState(showEventInfo && hasInfo)

        // Header text is only fetched when a view will show it; a hidden view keeps whatever text
        // an earlier bind left in it.
        if (!hasInfo) return

        val text = uiModel.getHeaderText(resources)
        if (showLoading) {
            loadingView.text = text
        } else {
            setEventInfo(text)
        }
    }

    /**
     * FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks instead of
     * blank lines.
     */
    private fun setEventInfo(text: String) {
        eventInfo.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * This runs on every bind, so a reused holder stops an animation still running from a previous
     * item.
     */
    private fun setLoading(isLoading: Boolean) {
        when (isLoading) {
            true -> loadingView.startAnimation()
            else -> loadingView.stopAnimation()
        }
    }

    /**
     * Clearing the background matters because holders are reused; without it, a highlighted row's
     * background would carry over to an unhighlighted item.
     */
    private fun setHighlighted(highlighted: Boolean) {
        when (highlighted) {
            true -> itemView.setBackgroundResource(backgroundColor)
            else -> itemView.background = null
        }
    }
}
