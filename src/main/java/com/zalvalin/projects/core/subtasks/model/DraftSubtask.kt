/*
 * Models a locally drafted subtask that also holds list state, an expanded flag and an indent
 * level, in volatile fields. Its item id is the timestamp rather than the id. fromSubtask copies
 * only id, name and timestamp, so the copy starts collapsed at indent 0.
 */
package com.zalvalin.projects.core.subtasks.model

import com.zalvalin.projects.core.task.filter.model.ListItemModel
import com.zalvalin.projects.core.task.filter.model.SendStatus

open class DraftSubtask(
    id: Long,
    name: CharSequence,
    updatedAt: Long,
    @Volatile
    private var expanded: Boolean = false
) : Subtask(id, SendStatus.DRAFT, name, updatedAt), ListItemModel {

    @Volatile
    private var indent: Int = 0

    override fun getItemId(): Long = timestamp
    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun isExpanded(): Boolean = expanded

    override fun getPosition(): Int = indent

    override fun setPosition(level: Int) {
        this.indent = level
    }

    /**
     * Also requires equal expansion and indent, so a change to either counts as a change of the
     * item.
     */
    override fun isTracked(other: Any): Boolean =
        other is DraftSubtask && super.isTracked(other) && isExpanded == other.isExpanded && getPosition() == other.getPosition()

    companion object {

        fun fromSubtask(subtask: Subtask) = DraftSubtask(subtask.id, subtask.getName(), subtask.timestamp)
    }
}
