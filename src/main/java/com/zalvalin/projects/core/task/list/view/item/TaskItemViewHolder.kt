/*
 * Holds one task row and fills it from a TaskItem: title, dates, child count, board column,
 * assignees, tags, priority, privacy and check mark. Because holders are recycled, the column and
 * check mark bindings undo whatever the previous item set. Priority and check mark styling go
 * through TaskItemStyler.
 */
package com.zalvalin.projects.core.task.list.view.item

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton
import com.zalvalin.projects.core.databinding.TaskListItemBinding
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.field.detail.BoardColumnField
import app.ui.util.ViewVisibility

class TaskItemViewHolder(
        private val binding: TaskListItemBinding,
        private val checkMarkClickListener: TaskItemAdapter.CheckMarkListener) : ItemViewHolder<TaskItem>(binding.root) {

    /** First compound drawable of the column label.
     * Stored to tint it with column color. */
    private val columnDrawable = binding.taskItemColumn.compoundDrawablesRelative
            .filterNotNull()
            .firstOrNull()
            ?.apply { mutate() }

    /** Text colors of the column label as inflated, used when a column has no color. */
    private val defaultColumnTextColors = binding.taskItemColumn.textColors

    override fun bind(uiModel: TaskItem) {
        binding.taskItemTitle.text = uiModel.getTitle()
        binding.dates.bind(uiModel.taskDates)

        ViewVisibility.setTextOrHide(binding.subtitle, uiModel.childCountLabel)
        bindColumn(uiModel.column)

        val status = binding.status
        ViewVisibility.setTextOrHide(status, uiModel.formatAssignees(itemView.resources))
        binding.tags.setTags(uiModel.tags)
        bindPriority(binding.taskItemPriority, uiModel.getPosition())

        binding.taskItemPrivacy.visibility = if (uiModel.isPrivate()) View.VISIBLE else View.GONE
        // The listener is created on each bind and captures this uiModel, so after recycling a tap
        // reports the item currently shown, not an earlier one.
        bindStatus(binding.taskItemStatus, binding.taskItemStatusContainer, uiModel, View.OnClickListener { checkMarkClickListener.onCheckMarkClick(uiModel) })
    }

    private fun bindColumn(column: BoardColumnField?) {
        binding.taskItemColumn.run {
            // return leaves bindColumn itself, since run is inline; the label is only hidden, and
            // its text and colors stay as they were.
            if (column == null) {
                visibility = View.GONE
                return
            }

            text = column.toDisplayText(resources)
            val columnColor = column.color
            // With a color, the text and the icon both take it; for example, a red column gives
            // red text and a red icon.
            if (columnColor != null) {
                setTextColor(columnColor)
                tintColumnDrawable(columnColor)
            } else {
                // Without a color, the inflated text colors come back and the icon filter is
                // cleared, undoing any tint left by a previously bound column.
                setTextColor(defaultColumnTextColors)
                columnDrawable?.colorFilter = null
            }
            visibility = View.VISIBLE
        }
    }

    private fun bindStatus(button: CheckMarkButton, view: View, item: TaskItem, listener: View.OnClickListener) {
        TaskItemStyler.bindCheckMark(button, view, listener, item.state)
    }

    private fun bindPriority(view: View, @AttrRes priorityAttr: Int) {
        TaskItemStyler.applyPriorityColor(view, priorityAttr)
    }

    private fun tintColumnDrawable(@ColorInt color: Int) {
        // SRC_ATOP keeps the drawable's alpha and replaces its color, so the icon keeps its shape
        // but shows the column color.
        columnDrawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
