/*
 * Implements a SourceLoader for pages of flattened project tasks: sourceFor fetches a page from
 * the API, combine builds a TaskPage from it, queryFrom reads a page from the secondary cache, and
 * resultFrom returns that page as is. searchTasks is a separate entry point that runs a text
 * search against the same API.
 */
package app.data.request2

import app.cache.loader.SourceLoader
import app.paging.computeOffset
import app.task.cache.SecondaryCache
import app.text.stringOrNull
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import com.zalvalin.projects.data.task.api.response.TasksResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse
import task.FlattenedTaskParams
import task.api.service.TaskApiClient

// Loads paginated tasks of a project
class TasksFetcher(
    private val tasksApi: TaskApiClient,
    private val responseConverter: TaskConverter,
    private val tasksSecondaryCache: SecondaryCache,
    private val responseTransformationModule: TaskWrapperTransformer
) : SourceLoader<TaskPage, TeamworkPaginatedResponse<TasksResponse>, TaskPage, FlattenedTaskParams> {

    /**
     * Every task list gets the request's projectId, not a value from the response. A null input
     * gives an empty map, and associateBy keeps the last entry when IDs repeat.
     */
    private fun toTaskListInfoMap(
        taskLists: List<TaskIncludedTaskListResponse>?,
        projectId: Long
    ): Map<Long, TaskListInfo> {
        if (taskLists == null) return emptyMap()

        return taskLists.map { taskList ->
            TaskListInfo(taskList.id, projectId, taskList.name)
        }.associateBy { it.id }
    }

    override fun combine(
        sourceData: TeamworkPaginatedResponse<TasksResponse>,
        params: FlattenedTaskParams
    ): TaskPage {
        // Tasks are wrapped first so each one carries its task list and project, then each wrapper
        // is mapped to a Task.
        val taskWrappers = responseTransformationModule.extractItemsBase(sourceData)
        val taskList = taskWrappers.map { responseConverter.mapEntity(it) }

        val taskListMap = toTaskListInfoMap(sourceData.body.taskLists, params.projectId)

        val offset = computeOffset(params)

        // The page size comes from the request params and the total record count from the
        // response.
        return TaskPage(offset, params.pageSize, sourceData.totalRecords, taskList, taskListMap)
    }

    /**
     * Ignores the response argument; the page always comes from the cache for these params.
     */
    override fun queryFrom(
        params: FlattenedTaskParams,
        response: TeamworkPaginatedResponse<TasksResponse>?
    ): TaskPage {
        return tasksSecondaryCache.pageFor(params)
    }

    /**
     * Requests the page by projectId, page and pageSize, returning what sync() yields.
     */
    override fun sourceFor(params: FlattenedTaskParams): TeamworkPaginatedResponse<TasksResponse> {
        return tasksApi.getFlattenedProjectTasks(
            params.projectId,
            params.page,
            params.pageSize
        ).sync()
    }

    override fun resultFrom(
        queryData: TaskPage,
        params: FlattenedTaskParams
    ): TaskPage {
        return queryData
    }

    override fun describeParam(params: FlattenedTaskParams): String {
        return params.toString()
    }

    /**
     * When stringOrNull returns null for the search text, or the text is null, an
     * IllegalArgumentException is thrown before any request is made.
     */
    fun searchTasks(requestParams: FlattenedTaskParams): TeamworkPaginatedResponse<TasksResponse> {
        val searchText = requestParams.searchText?.stringOrNull()
            ?: throw IllegalArgumentException("filterTerm shouldn't be null")

        return tasksApi.searchProjectTasks(
            requestParams.projectId,
            requestParams.page,
            requestParams.pageSize,
            searchText
        ).sync()
    }
}
