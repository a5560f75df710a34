/*
 * Binds an event result row: the shared path step first, then the item's name as title and a
 * summary built from its date range.
 */
package com.zalvalin.projects.core.search.view.adapter

import com.zalvalin.projects.core.databinding.SearchResultEventListItemBinding
import com.zalvalin.projects.core.search.items.DateRangeSearchItem

class EventSearchViewHolder(private val binding: SearchResultEventListItemBinding
) : BaseSearchResultViewHolder<DateRangeSearchItem>(binding.root) {

    override fun bind(uiModel: DateRangeSearchItem) {
        super.bind(uiModel)
        binding.title.text = uiModel.name
        binding.summary.text = uiModel.dateRange.getEventText(itemView.resources)
    }
}
