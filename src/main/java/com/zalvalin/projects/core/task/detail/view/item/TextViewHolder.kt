/*
 * Binds a task detail item to the row's only text view by passing the item's index to setText.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.task.detail2.TaskDetailItem
import com.zalvalin.projects.core.util.findView

class TextViewHolder(itemView: View) : ItemViewHolder<TaskDetailItem>(itemView) {

    private val textView = findView<TextView>(ResourceIdConstants.textItemText)

    override fun bind(uiModel: TaskDetailItem) {
        textView.setText(uiModel.index)
    }
}
