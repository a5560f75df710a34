/*
 * Supplies the recent search layout to the swipeable adapter and binds each inflated row for
 * RecentSearchViewHolder; clicks on a recent search item go to the given callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.RecentSearchListItemBinding
import com.zalvalin.projects.core.search.items.RecentSearchItem

class RecentSearchAdapter(onItemClick: (item: RecentSearchItem) -> Unit
) : SwipeableItemAdapter<RecentSearchItem, RecentSearchViewHolder>(onItemClick) {
    override fun getLayoutRes(): Int = R.layout.recent_search_list_item
    override fun createViewHolder(itemView: View): RecentSearchViewHolder {
        val binding = RecentSearchListItemBinding.bind(itemView)
        return RecentSearchViewHolder(binding)
    }
}
