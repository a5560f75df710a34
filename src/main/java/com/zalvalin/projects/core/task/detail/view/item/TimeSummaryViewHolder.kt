/*
 * Holds the single TimeSummaryView found by id in the row and passes each TimeSummaryUiModel
 * straight to that view's bind.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.time.TimeSummaryUiModel
import com.zalvalin.projects.core.common.view.time.TimeSummaryView

class TimeSummaryViewHolder(itemView : View) : ItemViewHolder<TimeSummaryUiModel>(itemView) {
    private val summaryView = itemView.findViewById<TimeSummaryView>(R.id.view)

    override fun bind(uiModel: TimeSummaryUiModel) {
        summaryView.bind(uiModel)
    }
}
