/*
 * Supplies the milestone result layout to the swipeable adapter and binds each inflated row for
 * MilestoneSearchViewHolder; clicks on milestone items go to the given callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.SearchResultMilestoneListItemBinding
import com.zalvalin.projects.core.search.items.MilestoneItem

class MilestoneSearchAdapter(onItemClick: (item: MilestoneItem) -> Unit
) : SwipeableItemAdapter<MilestoneItem, MilestoneSearchViewHolder>(onItemClick) {
    override fun getLayoutRes(): Int = R.layout.search_result_milestone_list_item
    override fun createViewHolder(itemView: View): MilestoneSearchViewHolder {
        val binding = SearchResultMilestoneListItemBinding.bind(itemView)
        return MilestoneSearchViewHolder(binding)
    }
}
