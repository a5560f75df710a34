package app.timer.draft2

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer

/**
 * Maps a projects timer to a [DraftProjectsTimer] with its description, billable flag, project and task
 */
class DraftTimerMapper {

    /**
     * The description and billable flag go through the constructor, then the project and task ids
     * are set. Other timer fields are not copied.
     */
    fun toDraft(timer: ProjectsTimer): DraftProjectsTimer {
        val draft = DraftProjectsTimer(
            timer.details.description,
            timer.details.isBillable
        )
        draft.projectId = timer.projectId
        draft.taskId = timer.taskId
        return draft
    }
}
