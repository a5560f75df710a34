/*
 * Shows a search type heading row by setting the heading TextView from the item's typeId, with no
 * click or visibility handling.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.widget.TextView
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.SearchHeadingItemBinding
import com.zalvalin.projects.core.search.items.SearchTypeItem

class HeadingSearchViewHolder(binding: SearchHeadingItemBinding
) : ItemViewHolder<SearchTypeItem>(binding.root) {
    private val headingView: TextView = binding.headingTitle

    override fun bind(uiModel: SearchTypeItem) {
        // typeId is the heading's title string resource.
        headingView.setText(uiModel.typeId)
    }
}
