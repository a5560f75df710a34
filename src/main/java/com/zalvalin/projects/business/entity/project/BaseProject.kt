/*
 * Holds the fields every project entity shares: the id passed up to BusinessIdEntity, descriptive
 * info such as status and owner, and the details, settings and permissions objects that subclasses
 * read from.
 */
package com.zalvalin.projects.business.entity.project

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.project.detail.ProjectDetails
import com.zalvalin.projects.business.entity.project.detail.ProjectPermissions
import com.zalvalin.projects.business.entity.project.detail.ProjectSettings

@Keep
abstract class BaseProject(
    id: Long,
    //region Info
    val name: String,
    val type: String,
    val categoryId: Long,
    val companyId: Long,
    val projectOwnerId: Long,
    val status: String,
    val subStatus: String,
    //endregion

    //region Configs
    val projectDetails: ProjectDetails,
    val projectSettings: ProjectSettings,
    val projectPermissions: ProjectPermissions
    //endregion
) : BusinessIdEntity(id)
