/*
 * Supplies the heading layout for search type items and binds each inflated row for
 * HeadingSearchViewHolder; it passes null instead of a click callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.SearchHeadingItemBinding
import com.zalvalin.projects.core.search.items.SearchTypeItem

class HeadingSearchAdapter : SwipeableItemAdapter<SearchTypeItem, HeadingSearchViewHolder>(null) {
    override fun getLayoutRes(): Int = R.layout.search_heading_item
    override fun createViewHolder(itemView: View): HeadingSearchViewHolder {
        val binding = SearchHeadingItemBinding.bind(itemView)
        return HeadingSearchViewHolder(binding)
    }
}
