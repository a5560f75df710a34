/*
 * Places a task within its list and parent, with subtask, predecessor and dependency counts;
 * companion helpers test ids against the zero no-parent sentinel.
 */
package com.zalvalin.projects.business.entity.task.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class TaskHierarchy(
    val taskListId: Long,
    val parentTaskId: Long,
    val order: Int,
    val position: Int,
    val activeSubTasksCount: Int,
    val completedSubTasksCount: Int,
    val predecessorsCount: Int,
    val dependenciesCount: Int,
) : PageSource {

    companion object {
        /**
         * Zero stands for "no parent", so isValidTaskId rejects it just like null.
         */
        const val NO_PARENT_TASK_ID = 0L

        // True when the id is set and the label has non-blank text.
        fun isValidTaskWithLabel(parentTaskId: Long?, label: String?): Boolean {
            return isValidTaskId(parentTaskId) && label != null && label.isNotBlank()
        }

        fun isValidTaskId(parentTaskId: Long?): Boolean {
            return parentTaskId != null && parentTaskId != NO_PARENT_TASK_ID
        }
    }

    /**
     * Depends only on predecessorsCount: 1 gives true, 0 gives false, whatever dependenciesCount
     * holds.
     */
    val isBlocked: Boolean
        get() = predecessorsCount > 0
}
