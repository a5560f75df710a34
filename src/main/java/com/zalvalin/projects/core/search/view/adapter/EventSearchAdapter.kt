/*
 * Supplies the event result layout to the swipeable adapter and wraps each inflated row in its
 * view binding for EventSearchViewHolder; clicks on date range items go to the given callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.SearchResultEventListItemBinding
import com.zalvalin.projects.core.search.items.DateRangeSearchItem

class EventSearchAdapter(onItemClick: (item: DateRangeSearchItem) -> Unit
) : SwipeableItemAdapter<DateRangeSearchItem, EventSearchViewHolder>(onItemClick) {
    override fun getLayoutRes(): Int = R.layout.search_result_event_list_item
    override fun createViewHolder(itemView: View): EventSearchViewHolder {
        val binding = SearchResultEventListItemBinding.bind(itemView)
        return EventSearchViewHolder(binding)
    }
}
