/*
 * Binds a SummaryTile: icon and title come from resource ids, the subtitle is filled and shown
 * only when isCountVisible is true, and a content description is set for accessibility.
 */
package com.zalvalin.projects.core.globalhome.view.items

import com.zalvalin.projects.core.binding.GlobalHomeTileBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.globalhome.model.SummaryTile
import app.ui.util.setVisibleState

class GlobalHomeTileViewHolder(
        private val binding: GlobalHomeTileBinding
) : ItemViewHolder<SummaryTile>(binding.root) {

    override fun bind(uiModel: SummaryTile) = with(binding) {
        icon.setImageResource(uiModel.iconRes)
        title.setText(uiModel.titleRes)

        // When the count is hidden, the subtitle is not cleared, only hidden, so it keeps text
        // from an earlier bind.
        if (uiModel.isCountVisible) subtitle.text = uiModel.getSummaryText(resources)
        subtitle.setVisibleState(uiModel.isCountVisible)

        // The content description uses the summary text when a count is shown, else the empty text.
        root.contentDescription = if (uiModel.isCountVisible) uiModel.getSummaryText(resources) else uiModel.getEmptyText(resources)
    }
}
