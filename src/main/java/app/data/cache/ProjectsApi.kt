/*
 * Declares the Retrofit HTTP endpoints for projects, each returning a call object rather than a
 * result. Listing, search and single-project reads use v2 JSON paths with fixed flags written into
 * the URL, while paging, status and ordering come from query parameters. Creating and updating
 * send a PostProjectRequest body. Starring and unstarring are body-less PUTs, and posting an
 * update targets a v3 path.
 */
package app.data.cache

import com.zalvalin.data.api.network.call.ApiCall
import com.zalvalin.data.api.network.call.PaginatedApiCall
import com.zalvalin.projects.data.project.api.request.PostProjectRequest
import com.zalvalin.projects.data.project.api.request.PostProjectUpdateRequest
import com.zalvalin.projects.data.project.api.response.PostProjectResponse
import com.zalvalin.projects.data.project.api.response.ProjectResponse
import com.zalvalin.projects.data.project.api.response.ProjectsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProjectsApi {
    @GET("projects/api/v2/projects.json?getPermissions=true&includePeople=true&getActivePages=true&getDateInfo=true&userId=0")
    fun listProjects(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: String,
        @Query("orderby") orderBy: String,
        @Query("orderMode") orderMode: String,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("getDeleted") showDeleted: Boolean?,
        @Query("includeArchivedProjects") includeArchivedProjects: Boolean?,
    ): PaginatedApiCall<ProjectsResponse>

    /**
     * Adds searchCompany and searchCategory flags and a required searchTerm, but has no date,
     * deleted or archived filters.
     */
    @GET("projects/api/v2/projects.json?getPermissions=true&includePeople=true&getActivePages=true&getDateInfo=true&userId=0&searchCompany=true&searchCategory=true")
    fun searchProjects(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: String,
        @Query("orderby") orderBy: String,
        @Query("orderMode") orderMode: String,
        @Query("searchTerm") searchTerm: String,
    ): PaginatedApiCall<ProjectsResponse>

    @GET("projects/api/v2/projects/{id}.json?getPermissions=true&includePeople=true&getActivePages=true&getDateInfo=true")
    fun getProject(@Path("id") projectId: Long): ApiCall<ProjectResponse.Wrapper>

    /**
     * A leading slash makes Retrofit resolve against the host root and drop any path in the base
     * URL, unlike the relative "projects/api/..." paths above.
     */
    @POST("/projects.json")
    fun createProject(@Body request: PostProjectRequest): ApiCall<PostProjectResponse>

    @PUT("/projects/{id}.json")
    fun updateProject(@Path("id") projectId: Long, @Body request: PostProjectRequest): ApiCall<Unit>

    @POST("projects/api/v3/projects/{id}/updates.json")
    fun postProjectUpdate(@Path("id") projectId: Long, @Body request: PostProjectUpdateRequest): ApiCall<Unit>

    /**
     * No request body is sent; the project id in the path is the only input.
     */
    @PUT("/projects/{id}/star.json")
    fun starProject(@Path("id") projectId: Long): ApiCall<Unit>

    @PUT("/projects/{id}/unstar.json")
    fun unstarProject(@Path("id") projectId: Long): ApiCall<Unit>

    /**
     * An empty named companion object that adds no members of its own.
     */
    companion object InstanceHolder
}
