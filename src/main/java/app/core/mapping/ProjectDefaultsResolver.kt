/*
 * Turns a project id into a usable one. A valid id is remembered as the default and returned. An
 * invalid id is replaced by the stored default or, if that is also invalid, by the currently
 * selected project.
 */
package app.core.mapping

import app.base.callbacks.VoidCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.projects.selection.ProjectSelection
import app.timelog.model.TimeLogBase
import com.zalvalin.projects.business.entity.project.Project

open class ProjectDefaultsResolver<T : TimeLogBase>(eventManager: BroadcastDispatcher<AppEventType>,
                                                   protected val defaultsRepo: T,
                                                   private val projectDefaultsRepo: ProjectSelection)
    : EventAwareCache<Void, VoidCallback>(eventManager), IdMapper {

    /**
     * Only valid ids are written, so an invalid input never overwrites a good stored default.
     */
    private fun saveProjectId(newProjectId: Long) {
        if (!Project.isValidProjectId(newProjectId)) return
        defaultsRepo.defaultProjectId = newProjectId
    }

    /**
     * Example: a valid 7 is stored and returned; a later invalid id then returns the stored 7.
     */
    override fun mapId(projectId: Long): Long {
        return if (Project.isValidProjectId(projectId)) {
            saveProjectId(projectId)
            projectId
        } else {
            val storedId = defaultsRepo.defaultProjectId
            if (!Project.isValidProjectId(storedId)) {
                // This selection is returned without being validated or stored.
                projectDefaultsRepo.selectedProjectId
            } else {
                storedId
            }
        }
    }
}
