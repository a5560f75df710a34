/*
 * Sends project write operations to the projects API: starring, unstarring, creating, updating and
 * posting status updates. Each method builds a request through ProjectsApiClient and calls sync()
 * on it, returning or reading that result. Create and update share one conversion path, where the
 * payload converter turns a CreateProjectPayload into the body of a PostProjectRequest.
 */
package app.data.repository

import com.zalvalin.projects.business.entity.project.update.DraftProjectUpdate
import com.zalvalin.projects.data.project.api.request.PostProjectUpdateRequest
import com.zalvalin.projects.data.project.api.request.ProjectUpdateRequestPayload

import app.data.cache.ProjectsApiClient
import app.data.settings.ProjectRequestMapper
import app.project.create.CreateProjectPayload
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.data.project.api.request.PostProjectRequest
import java.io.IOException

class ProjectRepository(
    private val projectsApi: ProjectsApiClient,
    private val payloadConverter: ProjectRequestMapper
) {

    /**
     * The synced response is returned as is, so callers read the outcome from the TeamworkResponse
     * itself; unstarProject below works the same way.
     */
    fun starProject(projectId: Long): TeamworkResponse<Unit> {
        val request = projectsApi.starProject(projectId)
        return request.sync()
    }

    fun unstarProject(projectId: Long): TeamworkResponse<Unit> {
        val request = projectsApi.unstarProject(projectId)
        return request.sync()
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun postProject(payload: CreateProjectPayload): Long {
        val postProjectRequest = PostProjectRequest(payloadConverter.toRequestPayload(payload))
        val request = projectsApi.createProject(postProjectRequest)
        // The new project's id is read from the body of the synced response; request failures
        // surface as the declared TeamworkHttpException or IOException.
        return request.sync().body.id
    }

    /**
     * Converts the payload and puts it on the project as its new settings.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun putProject(projectId: Long, payload: CreateProjectPayload) {
        // The response is discarded, so success is known only by sync() returning without
        // throwing.
        projectsApi.updateProject(projectId, PostProjectRequest(payloadConverter.toRequestPayload(payload))).sync()
    }

    /**
     * Posts a project update: its text and health, and the people to notify as comma-separated ids.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun postProjectUpdate(projectId: Long, draft: DraftProjectUpdate) {
        // A null text is sent as an empty string, and notifyIds [3, 7] become "3,7"; an empty list
        // gives an empty string.
        val request = PostProjectUpdateRequest(ProjectUpdateRequestPayload(draft.text.orEmpty(), draft.health), draft.notifyIds.joinToString(","))
        projectsApi.postProjectUpdate(projectId, request).sync()
    }
}
