/*
 * Implements TaskService by forwarding each call, with its arguments unchanged and in the same
 * order, to the `service` it gets from ServiceHolder. It hands back the resulting TeamworkCall or
 * TeamworkPaginatedCall without running it. Six methods first call setErrorClass with
 * ProjectsV0SendDataError on the returned call: the three task creations, the personal task
 * update, quick add and delete. Every other method returns the call as it received it. The class
 * declares no state of its own, so the order of calls does not matter as far as this code goes.
 */
package task.api.service

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.common.api.response.ProjectsV0SendDataError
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

/**
 * The class both extends ServiceHolder<TaskService> and implements TaskService, so it is a
 * TaskService that delegates to another one. The `service` it calls is inherited, not declared
 * here.
 */
class TaskApiClient : ServiceHolder<TaskService>(), TaskService {
    override fun getSubtasks(
        parentTaskId: Long,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        filterParams: Map<String, String>
    ): TeamworkPaginatedCall<TasksResponse> {
        // filterParams entries are appended as extra query parameters after the ones fixed in the
        // endpoint path. A null sortMode leaves sortOrder out of the URL.
        return service.getSubtasks(parentTaskId, page, pageSize, sortBy, sortMode, filterParams)
    }

    override fun createPersonalTask(request: PostPersonalTaskRequest): TeamworkCall<PostPersonalTaskResponse> {
        // apply runs setErrorClass on the call and then returns that same call, so the caller
        // receives the configured object. Nothing is sent over the network here.
        return service.createPersonalTask(request)
            .apply { setErrorClass(ProjectsV0SendDataError::class.java) }
    }

    override fun completeTask(taskId: Long): TeamworkCall<PutTaskResponse> {
        // Returned as received, with no setErrorClass, like updateTask and uncompleteTask.
        return service.completeTask(taskId)
    }

    override fun updatePersonalTask(
        id: Long,
        request: PostPersonalTaskRequest
    ): TeamworkCall<Unit> {
        // The result type is Unit, so a successful update gives the caller no task back. The error
        // class is still set, as it is for the creation calls.
        return service.updatePersonalTask(id, request)
            .apply { setErrorClass(ProjectsV0SendDataError::class.java) }
    }

    override fun getPersonalTasks(
        page: Int,
        pageSize: Int,
        updatedAfterDate: String?,
        showDeleted: Boolean?,
        showCompleted: Boolean?,
        showArchived: Boolean?
    ): TeamworkPaginatedCall<TasksResponse> {
        // The four nullable filters inherit the null defaults declared on TaskService, because
        // overrides take over default values in Kotlin. Any of them left null is omitted from the
        // query.
        return service.getPersonalTasks(page, pageSize, updatedAfterDate, showDeleted, showCompleted, showArchived)
    }

    override fun searchProjectTasks(
        projectId: Long,
        page: Int,
        pageSize: Int,
        searchTerm: String
    ): TeamworkPaginatedCall<TasksResponse> {
        // searchTerm is a non-null String, so the search parameter is sent on every call.
        return service.searchProjectTasks(projectId, page, pageSize, searchTerm)
    }

    override fun createTaskInTaskList(
        taskListId: Long,
        request: PostTaskRequest
    ): TeamworkCall<PostTaskResponse> {
        // Sets the same error class as createProjectTask. Only the target differs: a task list
        // here, a project there.
        return service.createTaskInTaskList(taskListId, request)
            .apply { setErrorClass(ProjectsV0SendDataError::class.java) }
    }

    override fun getTaskListTasks(
        taskListId: Long,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        filterParams: Map<String, String>,
        filterText: String?
    ): TeamworkPaginatedCall<TasksResponse> {
        // filterText is dropped from the query when null. filterParams is always applied, and an
        // empty map simply adds nothing.
        return service.getTaskListTasks(taskListId, page, pageSize, sortBy, sortMode, filterParams, filterText)
    }

    override fun getUpdatedProjectTasks(
        projectId: Long,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        updatedAfterDate: String
    ): TeamworkPaginatedCall<TasksResponse> {
        // updatedAfterDate is non-null, so every call of this variant is date-filtered. The
        // endpoint path also forces deleted and completed tasks and subtasks into the result.
        return service.getUpdatedProjectTasks(projectId, page, pageSize, sortBy, sortMode, updatedAfterDate)
    }

    override fun getFlattenedProjectTasks(
        projectId: Long,
        page: Int,
        pageSize: Int
    ): TeamworkPaginatedCall<TasksResponse> {
        // Takes no sort or filter arguments. The sort order, completion flags and subtask flag all
        // come from the endpoint path.
        return service.getFlattenedProjectTasks(projectId, page, pageSize)
    }

    override fun updateTask(taskId: Long, request: PutTaskRequest): TeamworkCall<PutTaskResponse> {
        return service.updateTask(taskId, request)
    }

    override fun getTask(taskId: Long): TeamworkCall<GlobalTaskResponse> {
        // getTask and getTaskDetails use the identical endpoint. They differ only in the type the
        // response is read into: GlobalTaskResponse here, TaskResponse.Wrapper in getTaskDetails.
        return service.getTask(taskId)
    }

    override fun createProjectTask(
        projectId: Long,
        request: PostTaskRequest
    ): TeamworkCall<PostTaskResponse> {
        return service.createProjectTask(projectId, request)
            .apply { setErrorClass(ProjectsV0SendDataError::class.java) }
    }

    override fun uncompleteTask(taskId: Long): TeamworkCall<PutTaskResponse> {
        return service.uncompleteTask(taskId)
    }

    override fun getProjectTasks(
        projectId: Long,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        filterParams: Map<String, String>
    ): TeamworkPaginatedCall<TasksResponse> {
        // Same query shape as getTasks, but scoped to one project through the path.
        return service.getProjectTasks(projectId, page, pageSize, sortBy, sortMode, filterParams)
    }

    override fun getTelnoFen(
        userIds: String?,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        getSubTasks: Boolean,
        filter: String?,
        filterText: String?,
        include: String,
        includeTodaysTasks: Boolean?,
        useStartDatesForTodaysTasks: Boolean?,
        projectId: Long?,
        cacheControl: String?
    ): TeamworkPaginatedCall<TelnoFenResponse> {
        // The thirteen arguments are passed by position, so their order must match
        // TaskService.getTelnoFen exactly. Swapping two arguments of the same type would still
        // compile, for example the two nullable Booleans or filter and filterText.
        return service.getTelnoFen(
            userIds, page, pageSize, sortBy, sortMode, getSubTasks, filter, filterText,
            include, includeTodaysTasks, useStartDatesForTodaysTasks, projectId, cacheControl
        )
    }

    /**
     * Expression body: apply returns its receiver, so the inferred return type is
     * TeamworkCall<PostQuickAddTasksResponse>, matching the interface.
     */
    override fun quickAddTasks(projectId: Long, request: PostQuickAddTasksRequest) =
        service.quickAddTasks(projectId, request)
            .apply { setErrorClass(ProjectsV0SendDataError::class.java) }

    override fun deleteTask(taskId: Long): TeamworkCall<DeleteTaskResponse> {
        // Apart from updatePersonalTask, this is the only non-creating request that sets
        // ProjectsV0SendDataError.
        return service.deleteTask(taskId)
            .apply { setErrorClass(ProjectsV0SendDataError::class.java) }
    }

    override fun getUpdatedSubtasks(
        parentTaskId: Long,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        updatedAfterDate: String
    ): TeamworkPaginatedCall<TasksResponse> {
        // Subtask counterpart of getUpdatedProjectTasks. It uses the same flags fixed in the path
        // and is scoped by parentTaskId.
        return service.getUpdatedSubtasks(parentTaskId, page, pageSize, sortBy, sortMode, updatedAfterDate)
    }

    override fun getUpdatedTelnoFen(
        userIds: String?,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        filter: String?,
        include: String,
        includeTodaysTasks: Boolean?,
        useStartDatesForTodaysTasks: Boolean?,
        updatedAfterDate: String,
        projectId: Long?,
        cacheControl: String?
    ): TeamworkPaginatedCall<TelnoFenResponse> {
        // Twelve arguments, passed by position. This variant has no getSubTasks and no filterText,
        // so from sortMode onward the order differs from getTelnoFen. Copying a call between the
        // two needs the arguments realigned.
        return service.getUpdatedTelnoFen(
            userIds, page, pageSize, sortBy, sortMode,
            filter, include, includeTodaysTasks, useStartDatesForTodaysTasks,
            updatedAfterDate, projectId, cacheControl
        )
    }

    override fun getTasks(
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        filterParams: Map<String, String>
    ): TeamworkPaginatedCall<TasksResponse> {
        // Not scoped to any project, task list or parent task. Results are narrowed only by
        // filterParams.
        return service.getTasks(page, pageSize, sortBy, sortMode, filterParams)
    }

    override fun getTaskDetails(taskId: Long): TeamworkCall<TaskResponse.Wrapper> {
        return service.getTaskDetails(taskId)
    }

    override fun getUpdatedTaskListTasks(
        taskListId: Long,
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortMode: String?,
        updatedAfterDate: String
    ): TeamworkPaginatedCall<TasksResponse> {
        // Task-list counterpart of getUpdatedProjectTasks and getUpdatedSubtasks, taking the same
        // sort and date arguments.
        return service.getUpdatedTaskListTasks(taskListId, page, pageSize, sortBy, sortMode, updatedAfterDate)
    }
}
