/*
 * Holds the core milestone data shared by subclasses: the id passed up to BusinessIdEntity, the
 * owning project and creator ids, and the details, permissions and settings objects, all fixed at
 * construction.
 */
package com.zalvalin.projects.business.entity.milestone

import androidx.annotation.Keep
import app.itemid.ProjectIdentifiable
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneDetails
import com.zalvalin.projects.business.entity.milestone.detail.MilestonePermissions
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneSettings

@Keep
open class BaseMilestone(
    id: Long, override val projectId: Long, val creatorId: Long, val details: MilestoneDetails,
    val permissions: MilestonePermissions, val settings: MilestoneSettings
) : BusinessIdEntity(id), ProjectIdentifiable
