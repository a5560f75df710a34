/*
 * Binds a section header row: the model's text goes to the title view and its formatted label goes
 * to the detail view. Both views are looked up once, when the holder is built.
 */
package com.zalvalin.projects.core.timelog.list

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder

class SectionHeaderViewHolder(itemView: View) : ItemViewHolder<TimeLogSectionModel>(itemView) {

    private val titleView: TextView = itemView.findViewById(ResourceIdConstants.title)
    private val detailView: TextView = itemView.findViewById(ResourceIdConstants.tvTimeDetail)

    override fun bind(uiModel: TimeLogSectionModel) {
        titleView.text = uiModel.text
        detailView.text = uiModel.label
    }

}
