/*
 * Fetches global task pages and single tasks from TaskApiClient and converts them to GlobalTask
 * values. A page response holds flat tasks plus task list and project maps. extractRequestModels
 * joins each task with its own task list and project, and GlobalTaskConverter maps the result.
 * buildPaginatedRequest picks a full request or an incremental one depending on whether an
 * updated-after date is given. toKey builds a per-user, per-project key ending in updated_after.
 */
package app.telnofen

import android.content.SharedPreferences
import app.paginated.fetch.PaginatedDataSource
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.data.task.api.response.GlobalTaskResponse
import com.zalvalin.projects.data.task.api.response.TelnoFenResponse
import task.GlobalTaskParams
import task.api.service.FilterMapper
import task.api.service.TaskApiClient
import java.util.Locale

class TelnoFenRemoteSource(
    prefs: SharedPreferences,
    private val api: TaskApiClient,
    private val converter: GlobalTaskConverter,
) : PaginatedDataSource<
            GlobalTaskResponse,
            TelnoFenResponse,
            GlobalTaskParams,
            GlobalTask,
            >(prefs, ) {
    // -1 means no user; the request then carries no user id.
    private fun toUserIdParam(userId: Long): String? {
        return if (userId != -1L) userId.toString() else null
    }

    override fun getPageSize(): Int {
        return pageSize
    }

    override fun getMaxPages(): Int {
        return maxPages
    }

    override fun extractRequestModels(response: TeamworkPaginatedResponse<TelnoFenResponse>): List<GlobalTaskResponse> {
        val body = response.body

        return body.tasks.map { task ->
            val tasklists = listOf(body.taskListMap.getValue(task.taskListId))
            val projects = listOf(body.projectMap.getValue(task.projectId))

            GlobalTaskResponse(
                task = task,
                taskLists = tasklists,
                projects = projects,
            )
        }
    }

    override fun parsePage(response: TeamworkPaginatedResponse<TelnoFenResponse>): List<GlobalTask> {
        return convertAllTasks(response)
    }

    fun convertAllTasks(response: TeamworkPaginatedResponse<TelnoFenResponse>): List<GlobalTask> =
        extractRequestModels(response)
            .map(::convertTask)

    /**
     * GlobalTaskCacheDelegate also uses this for single-task responses.
     */
    fun convertTask(response: GlobalTaskResponse): GlobalTask {
        return converter.mapEntity(response)
    }

    /**
     * The run block only builds the request; call on it then yields the paginated response.
     */
    override fun fetchPage(
        page: Int,
        filterParam: GlobalTaskParams,
        requestAfter: String?,
    ): TeamworkPaginatedResponse<TelnoFenResponse> {
        return run {
            buildPaginatedRequest(
                page = page,
                params = filterParam,
                requestAfterDate = requestAfter,
            )
        }.call()
    }

    fun fetchTask(taskId: Long): TeamworkResponse<GlobalTaskResponse> {
        return api.getTask(taskId = taskId).call()
    }

    /**
     * User 5 and project 12 give prefs:cache_task/global/5/12/updated_after. Locale.US keeps the
     * numbers in ASCII digits.
     */
    override fun toKey(params: GlobalTaskParams): String =
        String.format(
            Locale.US,
            "prefs:cache_task/global/%d/%d/updated_after",
            params.userId,
            params.projectId,
        )

    override fun buildPaginatedRequest(
        page: Int,
        params: GlobalTaskParams,
        requestAfterDate: String?,
    ): TeamworkPaginatedCall<TelnoFenResponse> {
        val userId = toUserIdParam(params.userId)

        // With a date, the updated-since request is sent and the subtask flag and the search text
        // are left out; without one, the full request sends both.
        return if (requestAfterDate != null) {
            api.getUpdatedTelnoFen(
                userIds = userId,
                page = page,
                pageSize = pageSize,
                sortBy = params.orderBy,
                sortMode = normalizeOrderMode(params.orderMode),
                filter = FilterMapper.toStatus(params.filter),
                include = params.includeString,
                includeTodaysTasks = params.includeTodaysTasks,
                useStartDatesForTodaysTasks = params.useStartDatesForTodaysTasks,
                updatedAfterDate = requestAfterDate,
                projectId = params.projectIdOrNull,
                cacheControl = null,
            )
        } else {
            api.getTelnoFen(
                userIds = userId,
                page = page,
                pageSize = pageSize,
                sortBy = params.orderBy,
                sortMode = normalizeOrderMode(params.orderMode),
                getSubTasks = params.isIncludeSubtasks,
                filter = FilterMapper.toStatus(params.filter),
                filterText = params.searchText,
                include = params.includeString,
                includeTodaysTasks = params.includeTodaysTasks,
                useStartDatesForTodaysTasks = params.useStartDatesForTodaysTasks,
                projectId = params.projectIdOrNull,
                cacheControl = null,
            )
        }
    }

    /**
     * The "RETAINED" order mode is not sent; null leaves orderMode out of the request.
     */
    fun normalizeOrderMode(orderMode: String): String? {
        // For example, RETAINED becomes null while ASC passes through unchanged.
        return orderMode.takeIf { it != "RETAINED" }
    }

    /**
     * These are reported to the base source through getMaxPages and getPageSize: two pages of 50
     * tasks. pageSize is also sent with every request.
     */
    private val maxPages = 2
    private val pageSize = 50
}
