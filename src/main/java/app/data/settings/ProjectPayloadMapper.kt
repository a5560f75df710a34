package app.data.settings

import app.project.payload.ProjectPayloadEntity
import com.zalvalin.projects.data.project.api.request.ProjectRequestPayload

/**
 * Maps a project payload entity to an API request payload.
 */
class ProjectPayloadMapper {

    /**
     * Only name, description and isPrivate are copied into the request payload.
     */
    fun toRequestPayload(payloadEntity: ProjectPayloadEntity): ProjectRequestPayload {
        return ProjectRequestPayload(payloadEntity.name, payloadEntity.description,
                isPrivate = payloadEntity.isPrivate)
    }
}
