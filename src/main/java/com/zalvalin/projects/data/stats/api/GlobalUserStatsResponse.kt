/*
 * Models the global user statistics payload as one top-level "stats" object. Its nested fields map
 * straight onto business-layer stats entities. Moshi reads and writes this shape through the
 * matching JsonClass adapter in this package.
 */
package com.zalvalin.projects.data.stats.api

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.stats.CalendarEventStats
import com.zalvalin.projects.business.entity.stats.MilestoneStats
import com.zalvalin.projects.business.entity.stats.PeopleStats
import com.zalvalin.projects.business.entity.stats.PermissionStats
import com.zalvalin.projects.business.entity.stats.PersonalTaskStats
import com.zalvalin.projects.business.entity.stats.ProjectStats
import com.zalvalin.projects.business.entity.stats.TaskStats
import com.zalvalin.projects.business.entity.stats.UpdateStats

@JsonClass(generateAdapter = true)
@Keep
data class GlobalUserStatsResponse(
    val stats: StatsResponse
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class StatsResponse(
        val events: CalendarEventStats,
        val milestones: MilestoneStats,
        val projects: ProjectStats,
        val tasks: TaskStats,
        val personalTasks: PersonalTaskStats?,
        val users: PeopleStats,
        val updates: UpdateStats,
        val permissions: PermissionStats
    )
}
