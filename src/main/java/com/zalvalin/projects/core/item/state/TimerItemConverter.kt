/*
 * Maps a ProjectsTimer entity to a TimerItem row, taking the description and project name from the
 * entity's details.
 */
package com.zalvalin.projects.core.item.state

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import converter.EntityMapper

class TimerItemConverter : EntityMapper<ProjectsTimer, TimerItem> {
    override fun map(entity: ProjectsTimer): TimerItem {
        val elapsedTime: Long = entity.elapsedTimeSeconds
        // An elapsed value of exactly -1 is stored as 0; every other value, including other
        // negatives, passes through unchanged.
        return TimerItem(entity.id,
                entity.projectId, entity.taskId, entity.details.description, entity.state.isRunning,
                entity.taskName, entity.details.projectName,
                entity.startTime, if (elapsedTime == -1L) 0 else elapsedTime)
    }
}
