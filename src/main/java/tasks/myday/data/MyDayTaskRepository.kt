/*
 * Fetches My Day tasks page by page through the PaginatedDataSource base class.
 * buildPaginatedRequest issues the request for a page, extractRequestModels splits the body into
 * per-task responses, and parsePage converts them with MyDayTaskConverter. toMyDayResponses is
 * also called by MyDayTaskDataSource.combine, so both loaders share one splitting rule.
 * countMatches and toKey give the base class an updated-after count from the secondary cache and a
 * per-user preferences key.
 */
package tasks.myday.data

import android.content.SharedPreferences
import app.paginated.fetch.PaginatedDataSource
import app.search4.SearchQuery
import app.task.cache.SecondaryCache
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse
import com.zalvalin.projects.data.task.api.response.TelnoFenResponse
import com.zalvalin.projects.data.task.api.response.MyDayTaskResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse
import task.GlobalTaskParams
import task.api.service.TaskApiClient
import java.util.Locale

/**
 * Paginated fetching of the My Day tasks
 */
class MyDayTaskRepository(
    prefs: SharedPreferences,
    private val secondaryCache: SecondaryCache,
    private val api: TaskApiClient,
    private val converter: MyDayTaskConverter,
    private val settingsRepo: SearchQuery
) : PaginatedDataSource<MyDayTaskResponse, TelnoFenResponse, GlobalTaskParams, MyDayTask>(
    prefs
) {
    /**
     * These values are returned by getMaxPages and getPageSize, so each request asks for at most
     * 200 tasks, on a single page.
     */
    private val maxPages = 1
    private val pageSize = 200

    override fun parsePage(response: TeamworkPaginatedResponse<TelnoFenResponse>): List<MyDayTask> {
        return extractRequestModels(response).map(converter::mapEntity)
    }

    /**
     * params is ignored, so the count covers every cached task updated after the timestamp,
     * whatever the user or filter.
     */
    override fun countMatches(params: GlobalTaskParams, updatedAfter: String): Int =
        secondaryCache.countUpdatedAfter(updatedAfter)

    /**
     * For userId 42 this gives "prefs:cache_task/myday/42/updated_after". Locale.US keeps the
     * digits ASCII on any device locale.
     */
    override fun toKey(params: GlobalTaskParams): String =
        String.format(Locale.US, "prefs:cache_task/myday/%d/updated_after", params.userId)

    override fun buildPaginatedRequest(
        page: Int,
        params: GlobalTaskParams,
        cacheSuffix: String?
    ): TeamworkPaginatedCall<TelnoFenResponse> {
        // the cache control is derived from the selected date, not from the passed suffix
        val cacheControl = MyDayTaskDataSource.getCacheSuffix(settingsRepo.query)
        // The page size comes from getPageSize, not from params as in
        // MyDayTaskDataSource.sourceFor.
        return api.getTelnoFen(
            params.userId.toString(),
            page,
            getPageSize(),
            params.orderBy,
            params.orderMode,
            params.isIncludeSubtasks,
            params.filter,
            include = params.includeString,
            includeTodaysTasks = params.includeTodaysTasks,
            useStartDatesForTodaysTasks = params.useStartDatesForTodaysTasks,
            projectId = params.projectIdOrNull,
            cacheControl = cacheControl
        )
    }

    /**
     * The index is passed so each task is matched with its My Day info by position. getValue
     * throws NoSuchElementException when a task's list or project id is missing from the response
     * maps, which aborts the whole conversion.
     */
    fun toMyDayResponses(response: TelnoFenResponse): List<MyDayTaskResponse> =
        response.tasks.mapIndexed { index, taskResponse ->
            val additionalInfo = response.getMyDayTaskInfo(taskResponse, index)
            val taskList = response.taskListMap.getValue(taskResponse.taskListId)
            val project = response.projectMap.getValue(taskResponse.projectId)
            // Each wrapper holds only this task's own task list and a project reduced to its id
            // and name.
            val wrapper = TaskResponse.Wrapper(
                taskResponse,
                listOf(taskList),
                listOf(ProjectNameIncludedResponse(project.projectId, project.projectName))
            )
            MyDayTaskResponse(wrapper, additionalInfo)
        }

    override fun getPageSize(): Int = pageSize

    override fun getMaxPages(): Int = maxPages

    override fun extractRequestModels(response: TeamworkPaginatedResponse<TelnoFenResponse>): List<MyDayTaskResponse> =
        toMyDayResponses(response.body)
}
