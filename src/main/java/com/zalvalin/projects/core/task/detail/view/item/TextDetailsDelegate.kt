/*
 * Row delegate for time log entries. It inflates the detail text layout, builds a
 * TextDetailsViewHolder per row and hands the optional, possibly null, item listener to the base
 * adapter.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel

class TextDetailsDelegate(clickListener: OnItemEventListener<TimeLogUiModel>?) :
    SwipeableItemAdapter<TimeLogUiModel, TextDetailsViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.item_detail_text

    override fun createViewHolder(itemView: View): TextDetailsViewHolder {
        return TextDetailsViewHolder(itemView)
    }
}
