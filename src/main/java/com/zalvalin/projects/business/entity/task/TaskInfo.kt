/*
 * Joins paging, privacy and timestamps with a task's assignee ids and its archived and completed
 * flags.
 */
package com.zalvalin.projects.business.entity.task

import app.core.paging.PageItem
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.comment.PrivacyAware

interface TaskInfo : PageItem, PrivacyAware, TimestampedEntity {
    val assigneesIds: List<Long>

    val isArchived: Boolean

    val isCompleted: Boolean
}
