/*
 * Supplies the milestone header row: it names the layout to inflate and builds a
 * MilestoneHeaderViewHolder for each inflated view, passing on the click callback given to the
 * constructor.
 */
package com.zalvalin.projects.core.milestone.detail.model

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

class MilestoneHeaderDelegate(private val clickListener : (View) -> Unit) : SwipeableItemAdapter<MilestoneHeaderUiModel, MilestoneHeaderViewHolder>(null) {

	override fun getLayoutRes() = R.layout.milestone_detail_header_item

	override fun createViewHolder(itemView: View) = MilestoneHeaderViewHolder(itemView, clickListener)

}
