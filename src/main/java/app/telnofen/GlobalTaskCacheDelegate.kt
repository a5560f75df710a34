/*
 * Connects the global task network source to cached data. For a page, sourceFor fetches it,
 * combine converts and paginates it, and queryFrom rebuilds a page from the secondary cache.
 * Single tasks load from the network through load and toQuery, while buildQuery reads them back
 * from the cache only. Tasks are converted from network responses in one direction only; fromQuery
 * does not convert back.
 */
package app.telnofen

import app.cache.loader.KeyedMapper
import app.cache.loader.Loader
import app.cache.loader.SourceLoader
import app.task.cache.SecondaryCache
import app.util.PaginationHelper
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import com.zalvalin.projects.data.task.api.response.GlobalTaskResponse
import com.zalvalin.projects.data.task.api.response.TelnoFenResponse
import task.GlobalTaskParams

/**
 * Cache delegate for global tasks: loads pages and single tasks through
 * [TelnoFenRemoteSource] and reads cached results from the secondary cache.
 */
class GlobalTaskCacheDelegate(
    private val apiDelegate: TelnoFenRemoteSource,
    private val secondaryCache: SecondaryCache,
) : SourceLoader<GlobalTaskPage, TeamworkPaginatedResponse<TelnoFenResponse>, GlobalTaskPage, GlobalTaskParams>,
    KeyedMapper<Long, TeamworkResponse<GlobalTaskResponse>, GlobalTask>,
    Loader<Long, GlobalTask> {
    /**
     * query may be null; it only feeds pagination data into PaginationHelper alongside the cached
     * tasks.
     */
    override fun queryFrom(
        params: GlobalTaskParams,
        query: TeamworkPaginatedResponse<TelnoFenResponse>?,
    ): GlobalTaskPage {
        return buildPage(secondaryCache.cachedTasks(params), params, query)
    }

    override fun toQuery(
        data: TeamworkResponse<GlobalTaskResponse>
    ): GlobalTask {
        return apiDelegate.convertTask(data.body)
    }

    override fun combine(
        sourceData: TeamworkPaginatedResponse<TelnoFenResponse>,
        params: GlobalTaskParams,
    ): GlobalTaskPage {
        return buildPage(apiDelegate.convertAllTasks(sourceData), params, sourceData)
    }

    /**
     * Passing a null date takes the full, non-incremental request path in TelnoFenRemoteSource.
     */
    override fun sourceFor(params: GlobalTaskParams): TeamworkPaginatedResponse<TelnoFenResponse> {
        return apiDelegate.fetchPage(params.page, params, null)
    }

    override fun load(key: Long): GlobalTask {
        return toQuery(apiDelegate.fetchTask(key))
    }

    /**
     * The tasks and the optional API response go through PaginationHelper.paginate, and the result
     * is wrapped in a GlobalTaskPage.
     */
    fun buildPage(
        dataList: List<GlobalTask>,
        requestParams: GlobalTaskParams,
        apiResponse: TeamworkPaginatedResponse<TelnoFenResponse>?,
    ): GlobalTaskPage = GlobalTaskPage(PaginationHelper.paginate(dataList, requestParams, apiResponse))

    /**
     * The response argument is ignored. A task missing from the secondary cache raises
     * CacheItemNotFoundException.
     */
    @Throws(DataRequestProcessor.CacheItemNotFoundException::class)
    override fun buildQuery(
        key: Long,
        data: TeamworkResponse<GlobalTaskResponse>?,
    ): GlobalTask {
        return secondaryCache.cachedTask(key)
            ?: throw DataRequestProcessor.CacheItemNotFoundException("Query item not found in cache")
    }

    override fun fromQuery(
        data: GlobalTask
    ): TeamworkResponse<GlobalTaskResponse> {
        throw UnsupportedOperationException("Conversion from GlobalTask to GlobalTaskResponse isn't supported")
    }

    /**
     * Pages need no further shaping, so the combined page is returned as is.
     */
    override fun resultFrom(
        data: GlobalTaskPage,
        requestParams: GlobalTaskParams,
    ): GlobalTaskPage {
        return data
    }

    override fun keyName(key: Long): String  = key.toString()

    override fun keyToString(projectId: Long): String  = projectId.toString()

    override fun describeParam(params: GlobalTaskParams): String {
        return params.toString()
    }

    /**
     * For params whose toString is P, the key is P:prefetch, which keeps it apart from the plain
     * describeParam key.
     */
    fun prefetchKey(params: GlobalTaskParams): String {
        return describeParam(params) + ":prefetch"
    }
}
