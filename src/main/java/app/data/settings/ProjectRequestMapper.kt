package app.data.settings

import app.project.create.ProjectSettings2
import com.zalvalin.projects.data.project.api.request.ProjectRequestPayload

/**
 * Maps a project payload entity to an API request payload.
 */
class ProjectRequestMapper {

    /**
     * Only name, description and isPrivate are copied into the request payload.
     */
    fun toRequestPayload(payloadEntity: ProjectSettings2): ProjectRequestPayload {
        return ProjectRequestPayload(payloadEntity.name, payloadEntity.description,
                `private` = payloadEntity.isPrivate)
    }
}
