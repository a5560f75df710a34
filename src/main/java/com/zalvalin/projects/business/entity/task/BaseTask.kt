/*
 * Groups a task's id and project id with five detail objects (details, state, time info, hierarchy
 * and permissions), and answers two questions by reading them: whether time may be logged and who
 * created the task.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import app.core.paging.PageSource
import app.itemid.ProjectIdentifiable
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.task.detail.TaskDetails
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy
import com.zalvalin.projects.business.entity.task.detail.TaskPermissions
import com.zalvalin.projects.business.entity.task.detail.TaskState
import com.zalvalin.projects.business.entity.task.detail.TaskTimeInfo

@Keep
open class BaseTask(
    id: Long,
    override val projectId: Long,
    val details: TaskDetails,
    val state: TaskState,
    val timeInfo: TaskTimeInfo,
    val hierarchy: TaskHierarchy,
    val permissions: TaskPermissions
) : BusinessIdEntity(id), PageSource, ProjectIdentifiable {

    fun canLogTime(): Boolean {
        return permissions.canLogTime
    }

    /**
     * Open, so a subclass may override it; the base version returns the creator id held in state.
     */
    open fun getEntityCreator(): Long {
        return state.createdById
    }
}
