/*
 * Turns milestone UI models into swipeable list rows. The base SwipeableItemAdapter receives the
 * click listener and the left-to-right swipe listener, with null in its second and fourth listener
 * slots. This subclass supplies the row layout, each item's stable id and the holder that binds
 * the row.
 */
package com.zalvalin.projects.core.milestone.list.view.row

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnSwipeListener
import com.zalvalin.projects.core.milestone.list.MilestoneUiModel

class MilestoneAdapter(
        clickListener: OnItemEventListener<MilestoneUiModel>,
        leftToRightSwipeListener: OnSwipeListener<MilestoneUiModel>)
    : SwipeableItemAdapter<MilestoneUiModel, MilestoneViewHolder>(clickListener,
        null, leftToRightSwipeListener, null) {

    override fun getLayoutRes(): Int = R.layout.row_milestone

    override fun getItemId(item: MilestoneUiModel) = item.id

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder
            = MilestoneViewHolder(itemView)
}
