/*
 * Serves task lists through a paginated cache built on BaseCache, and calls the task-list API
 * directly to create and update lists. createCache wires the cache in several parts. Single items
 * come from getTaskList and pages from getTaskLists. Page responses go through
 * TaskListPageExtractor and the converter. The secondary cache counts changed items for cleanup
 * and answers filtered item queries. updatedAfterPrefs and buildCacheKey are handed to the cache
 * as its preferences and key provider. Every API call made here blocks on sync.
 */
package app.tasklist.data

import android.content.SharedPreferences
import app.cache.annotation.TaskListApiClient
import app.cache.annotation.TaskListStatus
import app.cache.lazy.BaseCache
import app.cache.query.ApiFilterQuery
import app.cache.repo.PaginatedRepo
import app.cache.source.NameProvider
import app.cache.source.repository.query.CountableQuery
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.dates.CalendarDates
import app.itemdetails.CreateTaskListPayload
import app.paging.fetch.impl.PagedResponseConverter
import app.tasklist.query.TaskListParams
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage
import com.zalvalin.projects.data.tasklist.api.request.PostTaskListRequest
import com.zalvalin.projects.data.tasklist.api.response.PostTaskListResponse
import com.zalvalin.projects.data.tasklist.api.response.TaskListResponse
import com.zalvalin.projects.data.tasklist.api.response.TaskListsResponse
import java.io.IOException

class TaskListPreferenceStore(
    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: app.tasklist.cache.TaskListCache,
    private val api: TaskListApiClient,
    private val converter: TaskListConverter,
    private val payloadConverter: TaskListPayloadConverter
): BaseCache<
        Long,
        TaskListParams,
        TaskList,
        TaskListPage,
        TaskListResponse,
        TaskListsResponse
        >() {

    // Pulls the raw tasklists list out of a paginated response body so the base converter can map
    // each item with converter.
    private inner class TaskListPageExtractor:
        PagedResponseConverter<TaskListResponse, TaskListsResponse, TaskList>(converter) {

        override fun extractItemsBase(
            response: TeamworkPaginatedResponse<TaskListsResponse>
        ): List<TaskListResponse> {
            return response.body.tasklists
        }
    }

    override fun createCache(): PaginatedRepo<Long, TaskListParams, TaskList, TaskListPage, TaskListResponse, TaskListsResponse> =
        PaginatedRepo.PaginatedCacheBuilder<Long, TaskListParams, TaskList, TaskListPage, TaskListResponse, TaskListsResponse>().apply {
        setNameProvider(TaskListNameProvider)

        configure {
            // Single task lists are fetched by id through getTaskList, which blocks on the
            // network.
            item(SingleFetcher(::getTaskList))
            items(object : PaginatedFetcher2<TaskListParams, TaskListsResponse> {
                // The cache's tag argument is forwarded as updatedAfter, which switches
                // getTaskLists into its updated-after filter.
                override fun fetchPage(page: Int, params: TaskListParams, tag: String?) = getTaskLists(page, params, tag)
            })
            responseTransform(TaskListPageExtractor())

            configure {
                cacheCleanup(object: CountableQuery<TaskListParams> {
                    override fun countMatches(params: TaskListParams, updatedAfter: String): Int {
                        // Cleanup counts come only from the secondary cache, filtered by project
                        // id and the updated-after value.
                        return secondaryCache.countChangedBefore(params.projectId, updatedAfter)
                    }
                })
                setPagination(50, 2)

                configure {
                    setPreferences(updatedAfterPrefs)
                    // Each parameter set gets its own preference key, built from the hash of the
                    // params.
                    setKeyProvider { buildCacheKey(it) }
                }
            }
        }

        // The same secondary cache is used for cleanup counts, as the secondary store and as the
        // source of filtered item queries.
        setSecondaryCache(secondaryCache)
        withPaginatedItems(secondaryCache) {
            it.setItemsProvider { api -> ApiFilterQuery(secondaryCache, api) }
            it.setDataPageFactory(::TaskListPage)
        }
    }.build()

    @Throws(TeamworkHttpException::class, IOException::class)
    fun createTaskList(payload: CreateTaskListPayload): Long {
        val request = PostTaskListRequest(
            payloadConverter.toRequestPayload(payload)
        )

        // sync blocks the calling thread and throws on HTTP or I/O failure.
        val response = api.createTaskList(payload.projectId, request).sync()

        // If the body is not a PostTaskListResponse, the cast throws ClassCastException.
        return (response.body as PostTaskListResponse).taskListId
    }

    /**
     * Converts the payload and puts it on the task list as its new name and description.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun updateTaskList(taskListId: Long, payload: CreateTaskListPayload) {
        // The request is built the same way as in createTaskList, so the private and pinned flags
        // are sent as well.
        api.updateTaskList(taskListId, PostTaskListRequest(payloadConverter.toRequestPayload(payload))).sync()
    }

    private fun getTaskList(id: Long): TaskListResponse {
        val response = api.getTaskList(id).sync()
        // The single-item body is expected to be a wrapper, and its taskList field is returned.
        return (response.body as TaskListResponse.Wrapper).taskList
    }

    private fun getTaskLists(
        pageOffset: Int,
        params: TaskListParams,
        updatedAfter: String?
    ): TeamworkPaginatedResponse<TaskListsResponse> {
        // A null updatedAfter means a full fetch with no date filter. Otherwise the date is
        // normalized before it is sent.
        val filterUpdatedAfter = if (updatedAfter != null) {
            CalendarDates.normalize(updatedAfter)
        } else null

        // When a filter date is present, the status is forced to all, so changed lists of every
        // status are returned.
        return api.getTaskLists(
            params.projectId,
            pageOffset,
            params.pageSize,
            StatusQuery.resolveStatus(updatedAfter, params.status),
            params.searchText,
            filterUpdatedAfter,
            StringBooleans.toTrueIfNotBlank(filterUpdatedAfter)
        ).sync()
    }

    companion object CacheKeyFactory {
        fun buildCacheKey(params: TaskListParams): String {
            // Equal params give the same key, and so do params that only share a hash. For
            // example, a hash of 42 gives prefs:taskLists_cache/42/_updated_after.
            return "prefs:taskLists_cache/" + params.hashCode() + "/_updated_after"
        }
    }

    object StatusQuery {
        /**
         * Requests task lists of every status when filtering by "updated after";
         * otherwise maps the given status to its query value.
         */
        fun resolveStatus(updatedAfter: String?, status: String): String {
            // Any non-null updatedAfter, even an empty one, yields all. The given status is then
            // ignored.
            return updatedAfter?.let { "all" } ?: status.toStatusQueryParam()
        }

        fun String.toStatusQueryParam(): String {
            // The three known values pass through unchanged. Any other value, including a
            // different letter case, falls back to TaskListStatus.defaultQueryParam.
            return when (this) {
                "all" -> "all"
                "active" -> "active"
                "completed" -> "completed"
                else -> TaskListStatus.defaultQueryParam()
            }
        }
    }

    /**
     * Provides the name identifying this task list cache.
     */
    private object TaskListNameProvider : NameProvider {
        override fun getName(): String = "taskList"
    }
}
