/*
 * Read-only view of a task's context: parent task, task list and project names, creator and
 * company. Its two computed getters build a new CompanyInfo and PersonInfo from those fields on
 * every read.
 */
package com.zalvalin.projects.business.entity.task.creator

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.people.PersonInfo

@Keep
interface DraftTaskInfo {
    val parentTaskName: String?
    val taskListName: String
    val projectName: String
    val createdById: Long
    val createdByFirstName: String
    val createdByLastName: String
    val createdByAvatarUrl: String?
    val companyId: Long
    val companyName: String
    val isInOwnerCompany: Boolean?

    val companyInfo get() = CompanyInfo(companyId, companyName)
    val createdByInfo get() =
        PersonInfo(createdById, createdByFirstName, createdByLastName, createdByAvatarUrl)
}
