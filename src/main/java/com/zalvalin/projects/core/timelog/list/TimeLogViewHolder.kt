/*
 * Binds one time-log row by copying four prepared texts from TimeLogUiModel into views that are
 * looked up once, when the holder is built. Only the title needs resources, which are passed to
 * getDisplayTitle.
 */
package com.zalvalin.projects.core.timelog.list

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder

class TimeLogViewHolder(itemView: View) : ItemViewHolder<TimeLogUiModel>(itemView) {

    private val titleView: TextView = itemView.findViewById(ResourceIdConstants.title)
    private val summaryView: TextView = itemView.findViewById(ResourceIdConstants.tvTimeSummary)
    private val userView: TextView = itemView.findViewById(ResourceIdConstants.tvProjectAndUser)
    private val durationView: TextView = itemView.findViewById(ResourceIdConstants.tvTime)

    override fun bind(uiModel: TimeLogUiModel) {
        titleView.text = uiModel.getDisplayTitle(resources)
        summaryView.text = uiModel.dateRangeText
        // The person text can change after the first bind, once the people post-process in
        // TimeLogItemsFactory fills in personUiModel.
        userView.text = uiModel.getPersonNameText()
        durationView.text = uiModel.durationText
    }

}
