/*
 * Holds one stored time log, with its project, optional task, owner, billing and edit flags, and
 * its dates in TimeLogDateInfo; it can be used as a paged item and identified by project.
 */
package com.zalvalin.projects.business.entity.time.log

import androidx.annotation.Keep
import app.core.paging.PageItem
import app.itemid.ProjectIdentifiable
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.task.Task

@Keep
data class TimeLog(
    override val id: Long,
    val description: String,
    val isBilled: Boolean,
    val isBillable: Boolean,
    override val projectId: Long,
    val taskId: Long?,
    val taskName: String?,
    val userId: Long,
    val canEdit: Boolean,
    override val isDeleted: Boolean,
    val dateInfo: TimeLogDateInfo
) : BusinessIdEntity(id), PageItem, ProjectIdentifiable {

    fun hasTaskId() = Task.isValidId(taskId)

    /**
     * Plain equality, so a log with a null taskId counts as linked when null is passed.
     */
    fun isLinkedToTask(taskId: Long?) = this.taskId == taskId

    companion object {
        const val STATUS_DELETED = "deleted"
    }
}
