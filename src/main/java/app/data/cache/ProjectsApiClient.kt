/*
 * Implements ProjectsApi by forwarding each call, with its arguments unchanged, to the matching
 * method of the inherited service. The call object that the service builds is returned as it is;
 * the client holds no state of its own. Because the class is both a ServiceHolder and a
 * ProjectsApi, callers can use it wherever the interface is expected.
 */
package app.data.cache

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.ApiCall
import com.zalvalin.data.api.network.call.PaginatedApiCall
import com.zalvalin.projects.data.project.api.request.PostProjectRequest
import com.zalvalin.projects.data.project.api.request.PostProjectUpdateRequest
import com.zalvalin.projects.data.project.api.response.PostProjectResponse
import com.zalvalin.projects.data.project.api.response.ProjectResponse
import com.zalvalin.projects.data.project.api.response.ProjectsResponse

class ProjectsApiClient : ServiceHolder<ProjectsApi>(), ProjectsApi {
    override fun starProject(projectId: Long): ApiCall<Unit> = service.starProject(projectId)
    /**
     * Named arguments tie each value to its parameter by name, so reordering the interface cannot
     * silently swap two Strings such as orderBy and orderMode; showDeleted is sent as the
     * getDeleted query.
     */
    override fun listProjects(
        page: Int,
        pageSize: Int,
        status: String,
        orderBy: String,
        orderMode: String,
        updatedAfterDate: String?,
        showDeleted: Boolean?,
        includeArchivedProjects: Boolean?,
    ): PaginatedApiCall<ProjectsResponse> = service.listProjects(
        page = page,
        pageSize = pageSize,
        status = status,
        orderBy = orderBy,
        orderMode = orderMode,
        updatedAfterDate = updatedAfterDate,
        showDeleted = showDeleted,
        includeArchivedProjects = includeArchivedProjects)

    /**
     * Forwards all six search inputs; searchTerm is non-null here, so a search always carries a
     * term, even an empty one.
     */
    override fun searchProjects(
        page: Int,
        pageSize: Int,
        status: String,
        orderBy: String,
        orderMode: String,
        searchTerm: String,
    ): PaginatedApiCall<ProjectsResponse> = service.searchProjects(page = page,
        pageSize = pageSize,
        status = status,
        orderBy = orderBy,
        orderMode = orderMode,
        searchTerm = searchTerm)

    override fun unstarProject(projectId: Long): ApiCall<Unit> = service.unstarProject(projectId)
    override fun getProject(projectId: Long): ApiCall<ProjectResponse.Wrapper> = service.getProject(projectId)
    /**
     * The returned PostProjectResponse call is handed back unexecuted; update, post-update, star
     * and unstar likewise return ApiCall<Unit> with no body to read.
     */
    override fun createProject(request: PostProjectRequest): ApiCall<PostProjectResponse> =
        service.createProject(request)
    override fun updateProject(projectId: Long, request: PostProjectRequest): ApiCall<Unit> =
        service.updateProject(projectId, request)
    override fun postProjectUpdate(projectId: Long, request: PostProjectUpdateRequest): ApiCall<Unit> =
        service.postProjectUpdate(projectId, request)
}
