/*
 * Declares the task HTTP endpoints through Retrofit annotations. Each method maps its arguments
 * onto path segments, query parameters, a request body or a header. Single objects come back as a
 * TeamworkCall, and page-and-pageSize lists as a TeamworkPaginatedCall. Every POST, PUT and DELETE
 * path starts with a slash, which Retrofit resolves from the host root and not under the base
 * URL's path. Every GET path is a relative projects/api/v2 path appended to the base URL. The
 * getUpdated methods mirror plain list methods, but they fix showDeleted=yes, getSubTasks=true and
 * includeCompletedTasks=true in the path and require a non-null updatedAfterDate.
 */
package task.api.service

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.task.api.request.PostPersonalTaskRequest
import com.zalvalin.projects.data.task.api.request.PostQuickAddTasksRequest
import com.zalvalin.projects.data.task.api.request.PostTaskRequest
import com.zalvalin.projects.data.task.api.request.PutTaskRequest
import com.zalvalin.projects.data.task.api.response.DeleteTaskResponse
import com.zalvalin.projects.data.task.api.response.GlobalTaskResponse
import com.zalvalin.projects.data.task.api.response.TelnoFenResponse
import com.zalvalin.projects.data.task.api.response.PostPersonalTaskResponse
import com.zalvalin.projects.data.task.api.response.PostQuickAddTasksResponse
import com.zalvalin.projects.data.task.api.response.PostTaskResponse
import com.zalvalin.projects.data.task.api.response.PutTaskResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse
import com.zalvalin.projects.data.task.api.response.TasksResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The annotations alone define the HTTP method, the path and where each argument is placed. The
 * interface itself holds no logic.
 */
interface TaskService {
    /**
     * Because of the leading slash, any path segment in the base URL is discarded, unlike the
     * projects/api/v2 GET paths below.
     */
    @POST("/me/personaltasks.json")
    fun createPersonalTask(@Body request: PostPersonalTaskRequest): TeamworkCall<PostPersonalTaskResponse>

    @GET("projects/api/v2/tasks/{parentTaskId}/subtasks.json?include=projectNames,taskListNames&getFiles=true")
    fun getSubtasks(
        @Path("parentTaskId") parentTaskId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @QueryMap filterParams: Map<String, String>
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * Reuses the creation body type PostPersonalTaskRequest. The id in the path selects the
     * personal task to update.
     */
    @PUT("/me/personaltasks/{id}.json")
    fun updatePersonalTask(
        @Path("id") id: Long,
        @Body request: PostPersonalTaskRequest
    ): TeamworkCall<Unit>

    /**
     * The includeCompletedTasks key is fed from the parameter named showCompleted. The Kotlin
     * defaults of null let callers omit any of the four filters, and Retrofit then leaves that key
     * out of the URL.
     */
    @GET("projects/api/v2/me/personaltasks.json?include=projectNames,taskListNames&getFiles=true")
    fun getPersonalTasks(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("updatedAfterDate") updatedAfterDate: String? = null,
        @Query("showDeleted") showDeleted: Boolean? = null,
        @Query("includeCompletedTasks") showCompleted: Boolean? = null,
        @Query("showArchived") showArchived: Boolean? = null
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * The task list id goes in the path and the task data in the body. The leading slash makes
     * this path relative to the host root.
     */
    @POST("/tasklists/{taskListId}/tasks.json")
    fun createTaskInTaskList(
        @Path("taskListId") taskListId: Long,
        @Body request: PostTaskRequest
    ): TeamworkCall<PostTaskResponse>

    /**
     * The search term goes under the "filterText[]" key, unlike the "filterText" key used by
     * getTaskListTasks and getTelnoFen. Sorting and the exclusion of completed tasks are fixed
     * in the path.
     */
    @GET("projects/api/v2/projects/{projectId}/tasks.json?include=projectNames,taskListNames&getFiles=true&sort=flattenedtasklist&includeCompletedTasks=false&includeCompletedSubtasks=false&getSubTasks=true")
    fun searchProjectTasks(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("filterText[]") searchTerm: String
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * Sort key and order are chosen by the caller here, unlike searchProjectTasks. A null sortMode
     * or filterText drops that parameter from the URL.
     */
    @GET("projects/api/v2/tasklists/{taskListId}/tasks.json?include=projectNames,taskListNames&getFiles=true")
    fun getTaskListTasks(
        @Path("taskListId") taskListId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @QueryMap filterParams: Map<String, String>,
        @Query("filterText") filterText: String?
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * Besides the caller's date, the path fixes showDeleted=yes, getSubTasks=true and
     * includeCompletedTasks=true. This variant also has no filterParams map.
     */
    @GET("projects/api/v2/projects/{projectId}/tasks.json?include=projectNames,taskListNames&getFiles=true&showDeleted=yes&getSubTasks=true&includeCompletedTasks=true")
    fun getUpdatedProjectTasks(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @Query("updatedAfterDate") updatedAfterDate: String
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * The fixed query string is identical to searchProjectTasks. The two differ only in the
     * filterText[] search term.
     */
    @GET("projects/api/v2/projects/{projectId}/tasks.json?include=projectNames,taskListNames&getFiles=true&sort=flattenedtasklist&includeCompletedTasks=false&includeCompletedSubtasks=false&getSubTasks=true")
    fun getFlattenedProjectTasks(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * Updates through a PutTaskRequest body. Completing and uncompleting use their own endpoints
     * below, which take no body.
     */
    @PUT("/tasks/{id}.json")
    fun updateTask(@Path("id") taskId: Long, @Body request: PutTaskRequest): TeamworkCall<PutTaskResponse>

    /**
     * Same path and query as getTaskDetails. Only the declared response type differs.
     */
    @GET("projects/api/v2/tasks/{id}.json?include=projectNames,taskListNames&getFiles=true")
    fun getTask(@Path("id") taskId: Long): TeamworkCall<GlobalTaskResponse>

    /**
     * The project id goes in the path and the task data in a PostTaskRequest body, the same body
     * type createTaskInTaskList uses.
     */
    @POST("/projects/{projectId}/tasks.json")
    fun createProjectTask(@Path("projectId") projectId: Long, @Body request: PostTaskRequest): TeamworkCall<PostTaskResponse>

    @PUT("/tasks/{id}/complete.json")
    fun completeTask(@Path("id") taskId: Long): TeamworkCall<PutTaskResponse>

    /**
     * Mirror of completeTask, differing only in the final path segment.
     */
    @PUT("/tasks/{id}/uncomplete.json")
    fun uncompleteTask(@Path("id") taskId: Long): TeamworkCall<PutTaskResponse>

    @GET("projects/api/v2/projects/{projectId}/tasks.json?include=projectNames,taskListNames&getFiles=true")
    fun getProjectTasks(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @QueryMap filterParams: Map<String, String>
    ): TeamworkPaginatedCall<TasksResponse>

    @GET("projects/api/v2/tasks.json?getFiles=true")
    fun getTelnoFen(
        @Query("responsible-party-ids") userIds: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @Query("getSubTasks") getSubTasks: Boolean,
        @Query("filter") filter: String?,
        @Query("filterText") filterText: String? = null,
        @Query("include") include: String,
        @Query("includeToday") includeTodaysTasks: Boolean?,
        @Query("useStartDatesForTodaysTasks") useStartDatesForTodaysTasks: Boolean?,
        @Query("projectId") projectId: Long?,
        @Header("Cache-Control") cacheControl: String?
    ): TeamworkPaginatedCall<TelnoFenResponse>

    /**
     * Posts a PostQuickAddTasksRequest body to the project's quickadd path.
     */
    @POST("/projects/{projectId}/tasks/quickadd.json")
    fun quickAddTasks(@Path("projectId") projectId: Long, @Body request: PostQuickAddTasksRequest): TeamworkCall<PostQuickAddTasksResponse>

    /**
     * Uses the same /tasks/{id}.json path as updateTask. Only the HTTP method differs.
     */
    @DELETE("/tasks/{id}.json")
    fun deleteTask(@Path("id") taskId: Long): TeamworkCall<DeleteTaskResponse>

    /**
     * Fixes the same three flags as getUpdatedProjectTasks and getUpdatedTaskListTasks, here
     * scoped to the subtasks of parentTaskId.
     */
    @GET("projects/api/v2/tasks/{parentTaskId}/subtasks.json?include=projectNames,taskListNames&getFiles=true&showDeleted=yes&getSubTasks=true&includeCompletedTasks=true")
    fun getUpdatedSubtasks(
        @Path("parentTaskId") parentTaskId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @Query("updatedAfterDate") updatedAfterDate: String
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * This is the updatedAfterDate variant of getTelnoFen. getSubTasks is fixed to true in the
     * path, and it takes no filterText.
     */
    @GET("projects/api/v2/tasks.json?getFiles=true&showDeleted=yes&getSubTasks=true&includeCompletedTasks=true")
    fun getUpdatedTelnoFen(
        @Query("responsible-party-ids") userIds: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @Query("filter") filter: String?,
        @Query("include") include: String,
        @Query("includeToday") includeTodaysTasks: Boolean?,
        @Query("useStartDatesForTodaysTasks") useStartDatesForTodaysTasks: Boolean?,
        @Query("updatedAfterDate") updatedAfterDate: String,
        @Query("projectId") projectId: Long?,
        @Header("Cache-Control") cacheControl: String?
    ): TeamworkPaginatedCall<TelnoFenResponse>

    /**
     * Shares tasks.json with getTelnoFen, but fixes include=projectNames,taskListNames in the
     * path, while getTelnoFen takes include from the caller. Further filtering comes only from
     * filterParams.
     */
    @GET("projects/api/v2/tasks.json?include=projectNames,taskListNames&getFiles=true")
    fun getTasks(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @QueryMap filterParams: Map<String, String>
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * Only the response type TaskResponse.Wrapper distinguishes this from getTask.
     */
    @GET("projects/api/v2/tasks/{id}.json?include=projectNames,taskListNames&getFiles=true")
    fun getTaskDetails(
        @Path("id") taskId: Long
    ): TeamworkCall<TaskResponse.Wrapper>

    /**
     * Same fixed flags as the other getUpdated list methods, scoped by taskListId.
     */
    @GET("projects/api/v2/tasklists/{taskListId}/tasks.json?include=projectNames,taskListNames&getFiles=true&showDeleted=yes&getSubTasks=true&includeCompletedTasks=true")
    fun getUpdatedTaskListTasks(
        @Path("taskListId") taskListId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sortBy: String,
        @Query("sortOrder") sortMode: String?,
        @Query("updatedAfterDate") updatedAfterDate: String
    ): TeamworkPaginatedCall<TasksResponse>

    /**
     * Empty, but it gives the interface a Companion object on which extension members can be
     * declared.
     */
    companion object
}
