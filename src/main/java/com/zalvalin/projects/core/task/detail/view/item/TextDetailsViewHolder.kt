/*
 * Shows one time log entry as four text lines: its date range as title, a duration label, the text
 * from getPersonNameText, and the duration itself. Every field is overwritten on each bind, so
 * recycled rows carry nothing over.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.util.findView

class TextDetailsViewHolder(itemView: View) : ItemViewHolder<TimeLogUiModel>(itemView) {
    private val titleView: TextView = findView(R.id.title) as TextView
    private val detailView: TextView = findView(R.id.detail) as TextView
    private val statusView: TextView = findView(R.id.status) as TextView
    private val extraView: TextView = findView(R.id.extra) as TextView

    override fun bind(uiModel: TimeLogUiModel) {
        titleView.text = uiModel.dateRangeText
        detailView.text = uiModel.durationLabel
        statusView.text = uiModel.getPersonNameText()
        extraView.text = uiModel.durationText
    }
}
