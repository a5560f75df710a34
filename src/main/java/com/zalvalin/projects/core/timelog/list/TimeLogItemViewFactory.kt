/*
 * Adapter for TimeLogUiModel rows, inflating item_timelog into TimeLogViewHolder. The item
 * listener is optional. The right-to-left swipe listener is required and fills the base adapter's
 * fourth argument, after two null arguments.
 */
package com.zalvalin.projects.core.timelog.list

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

class TimeLogItemViewFactory(
    itemListener: SwipeableItemAdapter.OnItemEventListener<TimeLogUiModel>? = null,
    rightToLeftSwipeListener: SwipeableItemAdapter.OnSwipeListener<TimeLogUiModel>
) : SwipeableItemAdapter<TimeLogUiModel, TimeLogViewHolder>(
    itemListener,
    null,
    null,
    rightToLeftSwipeListener
) {
    override fun getLayoutRes(): Int = R.layout.item_timelog

    override fun createViewHolder(itemView: View): TimeLogViewHolder = TimeLogViewHolder(itemView)
}
