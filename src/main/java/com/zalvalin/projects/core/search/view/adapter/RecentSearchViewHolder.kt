/*
 * Shows a past query by copying the item's query string into the row's TextView, with no path,
 * icon or visibility handling.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.widget.TextView
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.RecentSearchListItemBinding
import com.zalvalin.projects.core.search.items.RecentSearchItem

class RecentSearchViewHolder(binding: RecentSearchListItemBinding) : ItemViewHolder<RecentSearchItem>(binding.root) {
    private val queryText: TextView = binding.recentQuery

    override fun bind(uiModel: RecentSearchItem) {
        queryText.text = uiModel.query
    }
}
