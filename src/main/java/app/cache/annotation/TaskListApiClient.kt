/*
 * Implements TaskListApi by handing every call, with its arguments unchanged, to the service held
 * by its ServiceHolder base. Callers can then use one object as the API.
 */
package app.cache.annotation

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.tasklist.api.request.PostTaskListRequest
import com.zalvalin.projects.data.tasklist.api.response.PostTaskListResponse
import com.zalvalin.projects.data.tasklist.api.response.TaskListResponse
import com.zalvalin.projects.data.tasklist.api.response.TaskListsResponse

class TaskListApiClient : ServiceHolder<TaskListApi>(), TaskListApi {

    override fun getTaskList(taskListId: Long): TeamworkCall<TaskListResponse.Wrapper> {
        return service.getTaskList(taskListId)
    }

    override fun createTaskList(projectId: Long, request: PostTaskListRequest): TeamworkCall<PostTaskListResponse> {
        return service.createTaskList(projectId, request)
    }

    override fun updateTaskList(taskListId: Long, request: PostTaskListRequest): TeamworkCall<Unit> {
        return service.updateTaskList(taskListId, request)
    }

    override fun getTaskLists(
        projectId: Long,
        page: Int,
        pageSize: Int,
        status: String?,
        searchTerm: String?,
        updatedAfterDate: String?,
        showDeleted: Boolean?
    ): TeamworkPaginatedCall<TaskListsResponse> {
        // Arguments keep their declared order, and the four trailing nullable filters keep their
        // nulls, which Retrofit then leaves out of the query string.
        return service.getTaskLists(projectId, page, pageSize, status, searchTerm, updatedAfterDate, showDeleted)
    }
}
