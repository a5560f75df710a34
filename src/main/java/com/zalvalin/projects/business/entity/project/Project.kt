/*
 * Defines the full project entity, a pageable and timestamped item with a link path, built on
 * BaseProject. Permission checks forward to projectPermissions, and archived and deleted state
 * come from the status string. Category, people and tags are not constructor inputs; they are set
 * after construction.
 */
package com.zalvalin.projects.business.entity.project

import androidx.annotation.Keep

import app.core.paging.PageItem
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.project.detail.ProjectDetails
import com.zalvalin.projects.business.entity.project.detail.ProjectPermissions
import com.zalvalin.projects.business.entity.project.detail.ProjectSettings
import com.zalvalin.projects.business.entity.tag.Tag

@Keep
class Project(
    id: Long,
    name: String,
    type: String,
    categoryId: Long,
    companyId: Long,
    projectOwnerId: Long,
    status: String,
    subStatus: String,
    projectDetails: ProjectDetails,
    projectSettings: ProjectSettings,
    projectPermissions: ProjectPermissions
) : BaseProject(
    id,
    name,
    type,
    categoryId,
    companyId,
    projectOwnerId,
    status,
    subStatus,
    projectDetails,
    projectSettings,
    projectPermissions
), PageItem, TimestampedEntity, HasLinkPath {

    companion object {

        @JvmStatic
        fun isValidId(id: Long?) = BusinessIdEntity.isValidEntityId(id)

        const val NO_PROJECT_ID = -1L

        const val NO_PROJECT_OWNER = 0

        /**
         * Rejects null, NO_PROJECT_ID (-1) and 0, so any other value passes, including other
         * negatives. For example, 0L returns false and 5L returns true.
         */
        fun isValidProjectId(id: Long?): Boolean {
            return id != null && id != -1L && id != 0L
        }

        @JvmStatic
        fun hasProjectId(id: Long?) = isValidProjectId(id)
    }

    /**
     * Volatile so that a value set on one thread after construction is seen by readers on other
     * threads; the same holds for peopleIds and tags.
     */
    @Volatile
    var category: Category? = null

    /**
     * Captured once at construction rather than recomputed on each read.
     */
    override val lastModifiedAt = projectDetails.lastChangedOn

    @Volatile
    var peopleIds: List<Long> = emptyList()

    @Volatile
    var tags: List<Tag> = emptyList()

    fun canAddFiles() = projectPermissions.canAddFiles

    fun canAddMessages() = projectPermissions.canAddMessages

    fun canAddTasks() = projectPermissions.canAddTasks

    fun canLogTime() = projectPermissions.canLogTime

    fun canViewFiles() = projectPermissions.canViewFiles

    fun canViewTime() = projectPermissions.canViewTime

    override val linkPath: String
        get() {
            // An id of 42 yields projects/42.
            return "projects/$id"
        }

    /**
     * Exact, case-sensitive match on status; subStatus is not consulted.
     */
    fun isArchived() = "archived" == status

    override val isDeleted get() = "deleted" == status
}
