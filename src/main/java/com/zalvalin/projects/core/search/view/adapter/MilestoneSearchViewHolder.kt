/*
 * Binds a milestone row: sets the icon margin before the shared path step, then the title, then a
 * fresh date badge from the item's badge model set on the icon.
 */
package com.zalvalin.projects.core.search.view.adapter

import com.zalvalin.projects.core.databinding.SearchResultMilestoneListItemBinding
import com.zalvalin.projects.core.search.items.MilestoneItem

class MilestoneSearchViewHolder(private val binding: SearchResultMilestoneListItemBinding
) : BaseSearchResultViewHolder<MilestoneItem>(binding.root) {

    override fun bind(uiModel: MilestoneItem) {
        applyIconMargin(binding.icon, uiModel.isSubtitleOverridden)
        super.bind(uiModel)
        binding.title.text = uiModel.name
        val context = itemView.context
        val dateBadge = uiModel.badgeUiModel.createBadge(context)
        binding.icon.setData(dateBadge)
    }
}
