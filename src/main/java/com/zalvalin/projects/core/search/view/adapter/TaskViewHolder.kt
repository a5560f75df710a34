/*
 * Fills a task search row: icon and title colour that change when the task is overdue, an assignee
 * line, an optional date line and an optional path line. bind runs the base binding, sets the
 * fixed fields, then bindDate and bindPath each pick one case and either show their group with new
 * content or hide it, so no group keeps a visibility left over from an earlier item.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.SearchResultTaskListItemBinding
import com.zalvalin.projects.core.common.view.adapter.VisibilityViewHolder
import com.zalvalin.projects.core.search.items.TaskItem
import com.zalvalin.projects.core.util.getColorFromAttr
import app.ui.util.setVisibleState

class TaskViewHolder(
        binding: SearchResultTaskListItemBinding
) : VisibilityViewHolder<TaskItem>(binding.root) {
    private val binding: SearchResultTaskListItemBinding = binding

    /**
     * Cases are checked in order, so an earlier match wins; e.g. a task with both start and due
     * dates shows the range with the date range icon, and one with neither hides the group.
     */
    private fun bindDate(uiModel: TaskItem) {
        when {
            uiModel.hasStartAndDue -> showDateRange(uiModel)
            uiModel.hasStartOnly -> showDateOnly(uiModel)
            uiModel.hasDueOnly -> showDateText(uiModel)
            else -> hideDate()
        }
    }

    private fun hideDate() {
        binding.dateGroup.setVisibleState(false)
    }

    /**
     * Overdue tasks get the overdue icon; every other task gets the plain task icon.
     */
    private fun pickIcon(uiModel: TaskItem) = when {
        uiModel.isOverdue -> R.drawable.ic_task_overdue
        else -> R.drawable.ic_task
    }

    /**
     * Resolves the title colour from a theme attribute, so the colour comes from the current
     * theme.
     */
    private fun pickColor(
            theme: Resources.Theme,
            uiModel: TaskItem
    ) = theme.getColorFromAttr(
            when {
                uiModel.isOverdue -> R.attr.taskOverdueTitleColor
                else -> R.attr.taskTitleColor
            }
    )

    /**
     * Start and due text are joined into one string through the date_range_format resource.
     */
    private fun showDateRange(uiModel: TaskItem) {
        binding.dateGroup.setVisibleState(true)
        binding.imageOne.setImageResource(R.drawable.ic_date_range)
        binding.date.text = itemView.resources.getString(
                R.string.date_range_format,
                uiModel.startDateText,
                uiModel.dueDateText
        )
    }

    private fun showDateText(uiModel: TaskItem) {
        binding.dateGroup.setVisibleState(true)
        binding.imageOne.setImageResource(R.drawable.ic_date_due)
        binding.date.text = uiModel.dueDateText
    }

    private fun showDateOnly(uiModel: TaskItem) {
        binding.dateGroup.setVisibleState(true)
        binding.imageOne.setImageResource(R.drawable.ic_date_start)
        binding.date.text = uiModel.startDateText
    }

    /**
     * A task in a task list shows both path parts; a task-list-only item shows just the list name
     * with pathPrecedent hidden; otherwise both views are hidden.
     */
    private fun bindPath(uiModel: TaskItem) {
        when {
            uiModel.isInTaskList -> showPathPair(uiModel)
            uiModel.isTaskListOnly -> showPathSecond(uiModel)
            else -> hidePath()
        }
    }

    private fun hidePath() {
        binding.pathContainer.pathGroup.setVisibleState(false)
        binding.pathContainer.pathPrecedent.setVisibleState(false)
    }

    private fun showPathPair(uiModel: TaskItem) {
        binding.pathContainer.pathGroup.setVisibleState(true)
        binding.pathContainer.pathPrecedent.setVisibleState(true)
        binding.pathContainer.pathFirst.text = uiModel.displayText
        binding.pathContainer.pathSecond.text = uiModel.taskListName
        // Asks pathFirst to lay out again after its text has changed.
        binding.pathContainer.pathFirst.requestLayout()
    }

    private fun showPathSecond(uiModel: TaskItem) {
        binding.pathContainer.pathGroup.setVisibleState(true)
        binding.pathContainer.pathPrecedent.setVisibleState(false)
        binding.pathContainer.pathSecond.text = uiModel.taskListName
    }

    override fun bind(uiModel: TaskItem) {
        super.bind(uiModel)

        binding.imageTwo.setImageResource(pickIcon(uiModel))
        val theme = itemView.context.theme
        binding.title.setTextColor(pickColor(theme, uiModel))
        binding.title.text = uiModel.name
        binding.assignee.text = uiModel.assigneeText

        bindDate(uiModel)
        bindPath(uiModel)
    }
}
