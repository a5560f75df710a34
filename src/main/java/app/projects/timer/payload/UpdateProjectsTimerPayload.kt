/*
 * Timer update payload built from a DraftProjectsTimer, adding a billable flag and description to
 * the shared project and task ids.
 */
package app.projects.timer.payload

import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer

data class UpdateProjectsTimerPayload(
    override val projectId: Long,
    val isBillable: Boolean,
    override val taskId: Long?,
    val description: String?
) : ProjectsTimerPayload(projectId, taskId) {
    companion object {
        /**
         * For example, taskId 42 passes through unchanged while -1 becomes 0, and a null
         * description becomes an empty string.
         */
        fun fromDraft(draft: DraftProjectsTimer): UpdateProjectsTimerPayload {
            return UpdateProjectsTimerPayload(
                projectId = draft.projectId,
                isBillable = draft.isBillable,
                // a draft without a task carries -1, sent as 0
                taskId = draft.taskId.takeUnless { it == -1L } ?: 0L,
                description = draft.description.orEmpty()
            )
        }
    }
}
