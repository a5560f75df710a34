/*
 * Row delegate for the time summary block, inflating its layout and creating a
 * TimeSummaryViewHolder per row. The item listener defaults to null, so callers may build it
 * without one.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.common.view.time.TimeSummaryUiModel

class TimeSummaryDelegate(clickListener: OnItemEventListener<TimeSummaryUiModel>? = null) :
    SwipeableItemAdapter<TimeSummaryUiModel, TimeSummaryViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.timelog_summary

    override fun createViewHolder(itemView: View): TimeSummaryViewHolder {
        return TimeSummaryViewHolder(itemView)
    }
}
