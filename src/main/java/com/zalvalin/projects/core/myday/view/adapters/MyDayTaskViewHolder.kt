/*
 * Fills one task row from a MyDayTaskUiModel: title and path text directly, then priority color
 * and checkmark state through TaskItemStyler.
 */
package com.zalvalin.projects.core.myday.view.adapters

import com.zalvalin.projects.core.binding.MyDayTaskListItemBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.myday2.MyDayTaskUiModel
import com.zalvalin.projects.core.task.list.view.item.TaskItemStyler

class MyDayTaskViewHolder(private val binding: MyDayTaskListItemBinding,
                          private val onTaskClick: ((MyDayTaskUiModel) -> Unit)?) :
        ItemViewHolder<MyDayTaskUiModel>(binding.root) {

    override fun bind(uiModel: MyDayTaskUiModel) {
        binding.taskTitle.text = uiModel.getTitle()
        binding.taskPath.text = uiModel.path

        TaskItemStyler.applyPriorityColor(binding.taskItemPriority, uiModel.getPosition())
        // The click lambda captures the uiModel of this bind, so a recycled holder reports the
        // model it was last bound to; with a null onTaskClick the click is a no-op.
        TaskItemStyler.bindCheckMark(binding.taskItemStatus, binding.taskItemCheckmarkContainer, { onTaskClick?.invoke(uiModel) }, uiModel.state)
    }
}
