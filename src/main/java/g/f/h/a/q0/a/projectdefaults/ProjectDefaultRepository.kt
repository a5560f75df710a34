/*
 * Keeps a per-project numeric task option. computeDelta reads the stored value when passed -1 and
 * writes the value otherwise, touching defaultsRepo only for valid project IDs. hasChanges reads
 * the value for the project that mapId(-1L) returns.
 */
package g.f.h.a.q0.a.projectdefaults

import app.events.AppEventType
import app.projects.selection.ProjectSelection
import task.option.TaskOptionsWriter
import app.core.mapping.ProjectDefaultsResolver
import app.broadcast.BroadcastDispatcher
import com.zalvalin.projects.business.entity.project.Project

class ProjectDefaultRepository(
    eventManager: BroadcastDispatcher<AppEventType>,
    defaultsRepo: TaskOptionsWriter,
    projectDefaultsRepo: ProjectSelection
) : ProjectDefaultsResolver<TaskOptionsWriter>(eventManager, defaultsRepo, projectDefaultsRepo),
    TaskCalculator {

    /**
     * A stored value of 5 gives delta 5, so the result is true; no stored option gives 0 and an
     * invalid ID gives -1, and both give false.
     */
    override fun hasChanges(): Boolean {
        val delta = computeDelta(mapId(-1L), -1L)
        return delta != -1L && delta != 0L
    }

    private fun saveDefault(projectId: Long, calculation: Long) {
        // Invalid IDs are dropped without writing anything.
        if (!Project.isValidProjectId(projectId)) return
        defaultsRepo.setTaskOption(projectId, calculation)
    }

    // -1 marks a missing value; a missing stored option is reported as 0
    override fun computeDelta(projectId: Long, calculation: Long): Long {
        if (!Project.isValidProjectId(projectId)) return -1L
        if (calculation == -1L) {
            val stored = defaultsRepo.getTaskOption(projectId)
            return if (stored == -1L) 0L else stored
        }
        // Any value other than -1 is stored and returned; calculation 3 for a valid project writes
        // 3 and returns 3.
        saveDefault(projectId, calculation)
        return calculation
    }
}
