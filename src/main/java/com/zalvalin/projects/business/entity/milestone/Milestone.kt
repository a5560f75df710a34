/*
 * Extends the base milestone with list-valued associations and the derived values that paging,
 * privacy, timestamp and link code read. Most derived values are getters over details or
 * permissions, recomputed on each access, while lastModifiedAt is copied once at construction.
 * Status filtering goes through the companion matches, which hands every filter other than "all"
 * to MilestoneStatusParser.
 */
package com.zalvalin.projects.business.entity.milestone

import androidx.annotation.Keep
import app.core.paging.PageItem
import app.time2.Iso8601Dates
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneDetails
import com.zalvalin.projects.business.entity.milestone.detail.MilestonePermissions
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneSettings
import com.zalvalin.projects.business.entity.tag.Tag
import java.util.Date

@Keep
open class Milestone(
    id: Long, projectId: Long, creatorId: Long, details: MilestoneDetails,
    permissions: MilestonePermissions, settings: MilestoneSettings
) : BaseMilestone(id, projectId, creatorId, details, permissions, settings), PrivacyAware, PageItem,
    TimestampedEntity, HasLinkPath {

    @Volatile
    var responsiblePartyIds: List<Long> = emptyList()

    @Volatile
    var changeFollowerIds: List<Long> = emptyList()

    @Volatile
    var taskListIds: List<Long> = emptyList()

    @Volatile
    var tags: List<Tag> = emptyList()

    fun matchesStatusParam(statusParam: String) = matches(details.status, statusParam)

    override val isPrivate
        get() = permissions.isPrivate
    override val isDeleted
        get() = details.status == "deleted"
    override val lastModifiedAt: String = details.lastModifiedAt

    /**
     * For id 42 this yields "milestones/42".
     */
    override val linkPath: String
        get() = "milestones/${id}"

    val dueDate: Date
        get() = Iso8601Dates.parseCached(details.deadline)

    companion object {

        // A status filter of "all" matches every milestone status
        fun matches(milestoneStatus: String, statusParam: String): Boolean = statusParam == "all"
            || MilestoneStatusParser.toMilestoneStatus(statusParam) == milestoneStatus
    }
}
