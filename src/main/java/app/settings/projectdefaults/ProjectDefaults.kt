/*
 * Resolves a duration for a project against stored per-project minutes. An invalid project id
 * yields -1, the value -2 reads the stored minutes back, and any other value is stored through
 * updateRange and returned unchanged.
 */
package app.settings.projectdefaults

import app.broadcast.BroadcastDispatcher
import app.core.mapping.ProjectDefaultsResolver
import app.events.AppEventType
import app.projects.selection.ProjectSelection
import app.timelog.edit.TimeLogEditor
import com.zalvalin.projects.business.entity.project.Project

abstract class ProjectDefaults<Repo : TimeLogEditor>(
    eventManager: BroadcastDispatcher<AppEventType>,
    defaultsRepo: Repo,
    projectDefaultsRepo: ProjectSelection
) : ProjectDefaultsResolver<Repo>(eventManager, defaultsRepo, projectDefaultsRepo),
    TimeRangeCalculator {
    private fun saveProjectDefault(projectId: Long, loggedMinutes: Long) {
        if (!Project.isValidProjectId(projectId)) {
            return
        }
        defaultsRepo.updateRange(projectId, loggedMinutes)
    }

    /**
     * For example, project 7 with duration 30 stores 30 and returns 30, while project 7 with -2
     * returns whatever getLoggedMinutes holds for it.
     */
    override fun calculateDuration(projectId: Long, duration: Long): Long {
        return when {
            !Project.isValidProjectId(projectId) -> -1
            // -2 reads the stored value instead of saving a new one
            duration == -2L -> defaultsRepo.getLoggedMinutes(projectId)
            else -> duration.also { saveProjectDefault(projectId, it) }
        }
    }
}
