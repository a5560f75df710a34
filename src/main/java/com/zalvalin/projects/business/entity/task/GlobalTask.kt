/*
 * Pairs a Task with a CompanyInfo and takes its entity id from the task. Each overridden TaskInfo
 * property forwards to the wrapped task on every read, so the values always match the task's
 * current state. As a data class, its equality compares both task and companyInfo.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.company.CompanyInfo

@Keep
data class GlobalTask(
    val task: Task,
    val companyInfo: CompanyInfo
) : BusinessIdEntity(task.id), TaskInfo {
    override val assigneesIds: List<Long>
        get() = task.assigneesIds
    override val lastModifiedAt: String
        get() = task.lastModifiedAt
    override val isArchived: Boolean
        get() = task.isArchived
    override val isCompleted: Boolean
        get() = task.isCompleted
    override val isDeleted: Boolean
        get() = task.isDeleted
    override val isPrivate: Boolean
        get() = task.isPrivate
}
