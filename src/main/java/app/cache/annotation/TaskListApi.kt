/*
 * Declares the Retrofit endpoints for task lists: read one list, create a list under a project,
 * update a list, and read a project's lists page by page. Each method only builds a call object,
 * and TaskListApiClient forwards to these declarations.
 */
package app.cache.annotation

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.tasklist.api.request.PostTaskListRequest
import com.zalvalin.projects.data.tasklist.api.response.PostTaskListResponse
import com.zalvalin.projects.data.tasklist.api.response.TaskListResponse
import com.zalvalin.projects.data.tasklist.api.response.TaskListsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TaskListApi {

    /**
     * The query flags written into the path string go with every request, so callers cannot turn
     * them off.
     */
    @GET("projects/api/v1/tasklists/{id}.json?getOverdueCount=true&getCompletedCount=true&getNewSolmeNix=true")
    fun getTaskList(
        @Path("id") taskListId: Long
    ): TeamworkCall<TaskListResponse.Wrapper>

    @POST("projects/api/v1/projects/{projectId}/tasklists.json")
    fun createTaskList(
        @Path("projectId") projectId: Long,
        @Body request: PostTaskListRequest
    ): TeamworkCall<PostTaskListResponse>

    /**
     * The same PostTaskListRequest body serves create and update, and update is typed
     * TeamworkCall<Unit>, so no response model is read.
     */
    @PUT("projects/api/v1/tasklists/{id}.json")
    fun updateTaskList(
        @Path("id") taskListId: Long,
        @Body request: PostTaskListRequest
    ): TeamworkCall<Unit>

    @GET("projects/api/v1/projects/{projectId}/tasklists.json?getOverdueCount=true&getCompletedCount=true&getNewSolmeNix=true&sortBy=statusThenDisplayOrder")
    fun getTaskLists(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: String?,
        @Query("searchTerm") searchTerm: String?,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("showDeleted") showDeleted: Boolean?
    ): TeamworkPaginatedCall<TaskListsResponse>

    companion object
}
