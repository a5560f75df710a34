/*
 * Holds the checkbox state of a task row and picks the CheckState to show from the subtask count,
 * completion, blocking and the user's permission, in that order of precedence. Only isCompleted is
 * mutable. The other flags are fixed at construction.
 */
package com.zalvalin.projects.core.task.item

import com.zalvalin.projects.core.common.view.checkmark.StateUiModel
import com.zalvalin.projects.core.task.util.CheckState

open class TaskCheckState constructor(
        id: Long,
        private val blocked: Boolean,
        private val subTaskCount: Int,
        completed: Boolean,
        private val completedOn: String?,
        private val canComplete: Boolean
) : StateUiModel(id, completed) {

    var isCompleted: Boolean by createSingleProperty(completed)

    override val checkState: CheckState get() {
        return when {
            // Subtasks win over every other flag, so a completed task with 3 active subtasks still
            // shows COUNTER with text "3".
            getSubTaskCount() > 0 -> CheckState.COUNTER.apply { text = getSubTaskCount().toString() }
            isCompleted -> CheckState.CHECKED
            isBlocked() -> CheckState.BLOCKED
            !canComplete -> CheckState.DISABLED
            else -> CheckState.UNCHECKED
        }
    }

    open fun isBlocked() = blocked

    open fun getSubTaskCount() = subTaskCount

    val isUserCanComplete get() = canComplete

    /**
     * TaskComparators sorts by this flag, true first: open tasks before completed ones.
     */
    val sortFlag: Boolean get() = !isCompleted

    open fun getCompletedOn() = completedOn

    /**
     * completedOn is not compared, so two states that differ only in that date count as equal
     * here.
     */
    override fun isTracked(other: Any): Boolean {
        return other is TaskCheckState
                && super.isTracked(other)
                && isBlocked() == other.isBlocked()
                && isCompleted == other.isCompleted
                && getSubTaskCount() == other.getSubTaskCount()
                && canComplete == other.canComplete
    }
}
