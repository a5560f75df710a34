/*
 * Sealed base for timer payloads; each subclass overrides projectId and taskId.
 */
package app.projects.timer.payload

import app.core.paging.PageSource

sealed class ProjectsTimerPayload(
    projectId: Long,
    taskId: Long?
) : PageSource {
    abstract val projectId: Long
    abstract val taskId: Long?
}
