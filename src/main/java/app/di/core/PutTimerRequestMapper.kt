/*
 * Builds a PUT timer request by copying the project id, billable flag, task id and description
 * from an update payload into a nested request payload.
 */
package app.di.core

import app.projects.timer.payload.UpdateProjectsTimerPayload
import com.zalvalin.projects.data.time.timer.api.request.PutProjectsTimerRequest

class PutTimerRequestMapper {
    fun toRequest(payloadEntity: UpdateProjectsTimerPayload): PutProjectsTimerRequest {
        val payload = PutProjectsTimerRequest.Payload(
            projectId = payloadEntity.projectId,
            isBillable = payloadEntity.isBillable,
            taskId = payloadEntity.taskId,
            description = payloadEntity.description
        )
        return PutProjectsTimerRequest(payload)
    }
}
