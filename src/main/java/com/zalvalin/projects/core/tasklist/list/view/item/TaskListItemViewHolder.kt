/*
 * Fills one task list row from a TaskListItem, showing its display name and its uncompleted-task
 * count.
 */
package com.zalvalin.projects.core.tasklist.list.view.item

import android.view.View
import com.zalvalin.projects.core.binding.TasklistListItemBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.tasklist.model.TaskListItem

internal class TaskListItemViewHolder(itemView: View)
    : ItemViewHolder<TaskListItem>(itemView) {

    private val binding = TasklistListItemBinding.bind(itemView)

    override fun bind(uiModel: TaskListItem) = with(binding) {
        tasklistTitle.text = uiModel.getDisplayName(context)
        tasklistNumOfTasks.text = uiModel.getUncompletedCount().toString()
        // GONE rather than INVISIBLE, so a hidden count leaves no empty space in the row.
        tasklistNumOfTasks.visibility = if (uiModel.isCountVisible()) View.VISIBLE else View.GONE
    }

}
