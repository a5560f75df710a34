/*
 * Groups per-area statistics, from tasks through permissions, under an id that is passed to the
 * BusinessIdEntity base class.
 */
package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class GlobalUserStats(
    override val id: Long,
    val tasks: TaskStats,
    val personalTasks: PersonalTaskStats,
    val projects: ProjectStats,
    val milestones: MilestoneStats,
    val events: CalendarEventStats,
    val updates: UpdateStats,
    val people: PeopleStats,
    val permissions: PermissionStats
) : BusinessIdEntity(id)
