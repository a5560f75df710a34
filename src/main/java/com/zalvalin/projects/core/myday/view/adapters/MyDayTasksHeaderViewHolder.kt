/*
 * Sets the tasks header row's visibility from the model's isDone flag and writes the summary text
 * only when the row ends up visible.
 */
package com.zalvalin.projects.core.myday.view.adapters

import androidx.core.view.isVisible
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.binding.MydayTasksHeaderViewBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.myday2.MyDayTasksHeader

class MyDayTasksHeaderViewHolder(private val binding: MydayTasksHeaderViewBinding) : ItemViewHolder<MyDayTasksHeader>(binding.root) {

    override fun bind(uiModel: MyDayTasksHeader) {
        itemView.setVisibleState(uiModel.isDone)

        // A hidden row keeps its previous text; it is rewritten on the next visible bind.
        if (itemView.isVisible) {
            binding.myDayText.text = uiModel.summaryText(itemView.resources)
        }
    }
}
