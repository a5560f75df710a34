/*
 * Retrofit declarations for file endpoints. The v3 GET endpoints share a fixed query string that
 * requests versions, comments and included users, tags and permissions, with a reduced set of user
 * fields. Each method adds its own reaction flags, paging, ordering, date and deleted filters.
 * Single-file and post calls return TeamworkCall, while list calls return TeamworkPaginatedCall.
 */
package app.files.repository.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import com.zalvalin.projects.data.file.api.response.FileResponse
import com.zalvalin.projects.data.file.api.response.FilesResponse
import com.zalvalin.projects.data.file.api.response.PostFileResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FilesApi {

    /**
     * An empty companion object lets extension members be declared as FilesApi.Companion
     * functions.
     */
    companion object

    @GET("projects/api/v3/files/{id}.json?getVersions=true&getComments=true&include=users,tags,permissions&fields[users]=id,firstName,lastName,avatarUrl")
    fun getFileWithDetails(
        @Path("id") fileId: Long,
        @Query("getReactions") getReactions: Boolean,
        @Query("getVersionReactions") getVersionReactions: Boolean
    ): TeamworkCall<FileResponse.Wrapper>

    /**
     * Uses the list endpoint filtered by versionId, so a single version comes back inside a
     * paginated list response.
     */
    @GET("projects/api/v3/files.json?getVersions=true&getComments=true&include=users,tags,permissions&fields[users]=id,firstName,lastName,avatarUrl")
    fun getFileVersions(
        @Query("versionId") fileVersionId: Long,
        @Query("getReactions") getReactions: Boolean,
        @Query("getVersionReactions") getVersionReactions: Boolean
    ): TeamworkPaginatedCall<FilesResponse>

    /**
     * Retrofit leaves out query parameters whose value is null, so a null updatedAfterDate or
     * showDeleted drops that filter from the URL.
     */
    @GET("projects/api/v3/files.json?getVersions=true&getComments=true&include=users,tags,permissions&fields[users]=id,firstName,lastName,avatarUrl")
    fun getTaskFiles(
        @Query("taskId") taskId: Long,
        @Query("getReactions") getReactions: Boolean,
        @Query("getVersionReactions") getVersionReactions: Boolean,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("orderMode") orderMode: String,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("showDeleted") showDeleted: Boolean?
    ): TeamworkPaginatedCall<FilesResponse>

    /**
     * A leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The v3 paths are resolved relative to the base URL.
     */
    @GET("/files/{fileId}/people.json?includeObservers=false&includeClients=true")
    fun getFilePeople(@Path("fileId") fileId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper>

    /**
     * The projectId fills the path segment, and the request object is serialized as the body by
     * the configured converter.
     */
    @POST("/projects/{projectId}/files.json")
    fun postFile(@Path("projectId") projectId: Long, @Body request: PostFileRequest): TeamworkCall<PostFileResponse>

    /**
     * A null searchTerm is omitted, just like the other nullable filters.
     */
    @GET("projects/api/v3/files.json?getVersions=true&getComments=true&include=users,tags,permissions&fields[users]=id,firstName,lastName,avatarUrl")
    fun searchProjectFiles(
        @Query("projectId") projectId: Long,
        @Query("getReactions") getReactions: Boolean,
        @Query("getVersionReactions") getVersionReactions: Boolean,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("orderMode") orderMode: String,
        @Query("searchTerm") searchTerm: String?,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("showDeleted") showDeleted: Boolean?

    ): TeamworkPaginatedCall<FilesResponse>
}
