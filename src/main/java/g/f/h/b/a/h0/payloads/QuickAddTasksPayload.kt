/*
 * Carries several task titles to add at once to a project and an optional task list. The
 * constructor refuses an empty title list.
 */
package g.f.h.b.a.h0.payloads

import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks

data class QuickAddTasksPayload(
    val projectId: Long,
    val taskListId: Long?,
    val taskTitles: List<String>,
    val notifyAttendees: Boolean? = true,
    val `private`: Boolean? = null
) : PageSource {
    init {
        if (taskTitles.isEmpty()) {
            throw IllegalArgumentException("Task titles list is empty, at least one task title must be specified.")
        }
    }

    companion object Factory {
        /**
         * Only the project, task list and titles come from the draft. notifyAttendees keeps its
         * default of true and private keeps null.
         */
        fun create(draft: DraftQuickAddTasks): QuickAddTasksPayload = QuickAddTasksPayload(
            projectId = draft.projectId,
            taskListId = draft.taskListId,
            taskTitles = draft.taskTitles
        )
    }
}
