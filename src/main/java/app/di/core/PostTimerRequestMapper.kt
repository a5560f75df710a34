/*
 * Copies the project and task ids from a timer-creation payload into the nested payload of a POST
 * timer request and wraps it.
 */
package app.di.core

import app.projects.timer.payload.ProjectsTimerPayload
import com.zalvalin.projects.data.time.timer.api.request.PostProjectsTimerRequest

class PostTimerRequestMapper {
    fun toRequest(payloadEntity: ProjectsTimerPayload): PostProjectsTimerRequest {
        val payload = PostProjectsTimerRequest.Payload(
            projectId = payloadEntity.projectId,
            taskId = payloadEntity.taskId
        )
        return PostProjectsTimerRequest(payload)
    }
}
