/*
 * Carries a task's status, priority, progress and authorship as an immutable value, and classifies
 * the free-form status string by exact, case-sensitive comparison. Member properties check this
 * instance, while companion functions check a bare status string.
 */
package com.zalvalin.projects.business.entity.task.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep data class TaskState(
    val priority: String,
    val status: String,
    val progress: Int,
    val isActive: Boolean,
    val isArchived: Boolean,
    val isPersonal: Boolean,
    val completedById: Long?,
    val completedOn: String?,
    val createdById: Long,
    val dateCreated: String,
    val dateChanged: String,
    val hasFollowers: Boolean,
    val isFollowingChanges: Boolean,
    val boardColumnId: Long,
) : PageSource {
    val isCompleted: Boolean
        get() = status == "completed"
    val isDeleted: Boolean
        get() = status == "deleted"

    companion object {
        /**
         * The same exact match as [isCompleted], on a raw status.
         */
        fun isCompleted(taskStatus: String): Boolean = taskStatus == "completed"

        fun isNewOrReopened(taskStatus: String): Boolean {
            // Exact match only, so "Reopened" or a status with surrounding spaces counts as
            // neither.
            return taskStatus == "new" || taskStatus == "reopened"
        }
    }
}
