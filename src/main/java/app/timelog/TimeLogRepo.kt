/*
 * Builds paginated time log requests and picks the API endpoint from the ids the params carry.
 * When a normalized updated-after date is available, the updated-since variant of the same
 * endpoint is called instead of the full listing. toKey names a per-scope preference entry ending
 * in updated_after, and parsePage converts each page's time entries with TimeLogConverter. Every
 * method checks scopes in the same order: project with user first, then task, then project alone.
 */
package app.timelog

import android.content.SharedPreferences
import app.paginated.fetch.PaginatedDataSource
import app.cache.source.repository.RequestDates
import app.timelog.query.TimeLogParams
import app.timelog.data.dao.TimeLogCache
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate
import com.zalvalin.projects.data.time.log.api.response.TimeLogResponse
import com.zalvalin.projects.data.time.log.api.response.TimeLogsResponse

/**
 * Handles Time Logs fetching.
 *
 *  Also includes custom logic for fetching time logs from tasks/projects/users
 */
class TimeLogRepo(updatedAfterPrefs: SharedPreferences,
                  secondaryCache: TimeLogCache,
                  private val converter: TimeLogConverter,
                  private val timeLogsApi: TimeLogServiceDelegate) :
        PaginatedDataSource<TimeLogResponse,
                TimeLogsResponse,
                TimeLogParams,
                TimeLog>(updatedAfterPrefs) {

    /**
     * This value is also returned by getMaxPages as the page limit given to the base class.
     */
    private val startPage = 1
    /**
     * Passed as pageSize in every endpoint call.
     */
    private val pageSize = 50

    /**
     * When normalizeDate returns null, the full fetch for the same scope is built. Otherwise the
     * normalized value becomes the updated-after filter.
     */
    override fun buildPaginatedRequest(page: Int, params: TimeLogParams, updatedAfter: String?): TeamworkPaginatedCall<TimeLogsResponse> {
        val updatedAfterValue = RequestDates.normalizeDate(updatedAfter)
        return if (updatedAfterValue != null) {
            fetchFilteredTimeLogs(params, updatedAfterValue, page)
        } else {
            fetchTimeLogs(params, page)
        }
    }

    /**
     * Converts only the body's timeEntries list, keeping the order the server returned.
     */
    override fun parsePage(response: TeamworkPaginatedResponse<TimeLogsResponse>): List<TimeLog> {
        return extractRequestModels(response)
                .map { converter.mapEntity(it) }
    }

    override fun toKey(params: TimeLogParams): String {
        return when {
            // Project plus user is tested first, so these params get a key distinct from the plain
            // project key even when a task id is also set. For example, project 5 and user 9 give
            // "prefs:cache_timelog/project/5/user/9/updated_after".
            params.hasProjectId() && params.hasUserId() -> {
                String.format("prefs:cache_timelog/project/%d/user/%d/updated_after",
                        params.projectId, params.userId)
            }
            // A task id wins over a project id that has no user, so task-scoped logs keep their
            // own entry.
            params.hasTaskId() -> {
               String.format("prefs:cache_timelog/task/%d/updated_after",
                       params.taskId)
            }
            // This branch tests Project.isValidProjectId, while the fetch methods test
            // hasProjectId.
            Project.isValidProjectId(params.projectId) -> {
                String.format("prefs:cache_timelog/project/%d/updated_after",
                        params.projectId)
            }
            else -> {
                // Reached when no scope matches; the message lists all three ids so the rejected
                // params can be seen.
                throw IllegalArgumentException("No valid taskId (" + params.taskId + "), " +
                        "projectId (" + params.projectId + ") or " +
                        "userId (" + params.userId + ") set.")
            }
        }
    }

    override fun getPageSize(): Int {
        return pageSize
    }

    override fun getMaxPages(): Int {
        return startPage
    }

    override fun extractRequestModels(response: TeamworkPaginatedResponse<TimeLogsResponse>): List<TimeLogResponse> {
        return response.body.timeEntries
    }

    //region Helpers
    private fun fetchTimeLogs(params: TimeLogParams, page: Int): TeamworkPaginatedCall<TimeLogsResponse> {
        // The branch order must stay aligned with toKey, so that a fetch and its updated-after key
        // describe the same scope.
        return when {
            params.hasProjectId() && params.hasUserId() -> {
                timeLogsApi.getUserTimeLogs(
                        userId = params.userId,
                        projectId = params.projectId,
                        fromDate = params.fromDate,
                        toDate = params.toDate,
                        orderBy = params.orderBy,
                        orderMode = params.orderMode,
                        page = page,
                        pageSize = getPageSize())
            }
            // A task id takes priority over a project id without a user, so task-level logs are
            // fetched even when the project is known.
            params.hasTaskId() -> {
                timeLogsApi.getTaskTimeLogs(
                        taskId = params.taskId,
                        fromDate = params.fromDate,
                        toDate = params.toDate,
                        orderBy = params.orderBy,
                        orderMode = params.orderMode,
                        page = page,
                        pageSize = getPageSize())
            }
            // Lists every log of the project, since no user filter applies here.
            params.hasProjectId() -> {
                timeLogsApi.getProjectTimeLogs(
                        projectId = params.projectId,
                        fromDate = params.fromDate,
                        toDate = params.toDate,
                        orderBy = params.orderBy,
                        orderMode = params.orderMode,
                        page = page,
                        pageSize = getPageSize())
            }
            else -> {
                // Same failure as in toKey, raised when the params carry no usable id for any
                // endpoint.
                throw IllegalArgumentException("No valid taskId (" + params.taskId + "), " +
                        "projectId (" + params.projectId + ") or " +
                        "userId (" + params.userId + ") set.")
            }
        }
    }

    private fun fetchFilteredTimeLogs(params: TimeLogParams, updatedAfterValue: String, page: Int):
            TeamworkPaginatedCall<TimeLogsResponse> {
        // Mirrors fetchTimeLogs branch for branch, and each call adds the normalized date as
        // updatedAfterDate.
        return when {
            params.hasProjectId() && params.hasUserId() -> {
                timeLogsApi.getUpdatedTimeLogsForUser(
                        userId = params.userId,
                        projectId = params.projectId,
                        fromDate = params.fromDate,
                        toDate = params.toDate,
                        updatedAfterDate = updatedAfterValue,
                        orderBy = params.orderBy,
                        orderMode = params.orderMode,
                        page = page,
                        pageSize = getPageSize())
            }
            params.hasTaskId() -> {
                timeLogsApi.getUpdatedTaskTimeLogs(
                        taskId = params.taskId,
                        fromDate = params.fromDate,
                        toDate = params.toDate,
                        updatedAfterDate = updatedAfterValue,
                        orderBy = params.orderBy,
                        orderMode = params.orderMode,
                        page = page,
                        pageSize = getPageSize())
            }
            params.hasProjectId() -> {
                timeLogsApi.getUpdatedProjectTimeLogs(
                        projectId = params.projectId,
                        fromDate = params.fromDate,
                        toDate = params.toDate,
                        updatedAfterDate = updatedAfterValue,
                        orderBy = params.orderBy,
                        orderMode = params.orderMode,
                        page = page,
                        pageSize = getPageSize())
            }
            else -> {
                // Unreachable for params that passed toKey only if hasProjectId and
                // isValidProjectId agree; otherwise this throws as in fetchTimeLogs.
                throw IllegalArgumentException("No valid taskId (" + params.taskId + "), " +
                        "projectId (" + params.projectId + ") or " +
                        "userId (" + params.userId + ") set.")
            }
        }
    }
    //endregion
}
