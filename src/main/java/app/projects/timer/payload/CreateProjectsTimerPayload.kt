/*
 * Timer creation payload that carries only the project id and an optional task id.
 */
package app.projects.timer.payload

data class CreateProjectsTimerPayload(
    override val projectId: Long,
    override val taskId: Long?
) : ProjectsTimerPayload(projectId, taskId)
