package app.paging.fetch.impl

import app.cache.key2.PageKey
import app.cache.source.repository.query.CountableQuery
import app.cache.source.repository.query.ParamCacheOps
import app.cache.source.repository.query.fetch.PagedItemMapper
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.PaginationConfig
import app.cache.source.repository.query.fetch.ResultLoader
import app.core.paging.PageSource
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import java.io.IOException
import timber.log.Timber

/**
 * Paginated syncer implements core functionality for paginated sync operations.
 *
 * The [Params] are query parameters that comprise the result set [Entity].
 *
 * This syncer relies on the following data sources:
 *  - [PaginatedFetcher2] - API request and response operations
 *  - [PagedItemMapper] - converts API response to database entities
 *  - [ParamCacheOps] - cache operations
 */
open class PaginatedSyncer<Params : PageKey, Entity : PageSource, Response, ParamsResponse> constructor(
    private val config: PaginationConfig,
    protected open val getItemsModule: PaginatedFetcher2<Params, ParamsResponse>,
    protected open val responseModule: PagedItemMapper<Response, ParamsResponse, Entity>,
    protected open val updatedAfterModule: ParamCacheOps<Params>,
    protected open val cacheCleanupModule: CountableQuery<Params>
) : ResultLoader<Params, List<Entity>>, PaginatedFetcher2<Params, ParamsResponse> by getItemsModule {

    protected open val logTag: String = this::class.java.simpleName

    /**
     * Serialises load calls on this instance, so two syncs never interleave their page fetches or
     * their store of the updated-after key.
     */
    @Synchronized
    @Throws(IOException::class, TeamworkHttpException::class)
    override fun load(params: Params): List<Entity> {
        val dbItems = mutableListOf<Entity>()
        val tag = updatedAfterModule.getTag(params)
        var updatedAfter = updatedAfterModule.createKey(params)

        // Starts at page 1 whatever the params' startPage is.
        var page = 1
        var response: TeamworkPaginatedResponse<ParamsResponse>
        do {
            response = getItemsModule.fetchPage(page, params, tag)
            val entities = toEntities(response)
            dbItems.addAll(entities)

            // This is the count for the page just fetched. shouldFetchNextPage compares it with
            // maxPageSize when the response gives no page total.
            val totalCount = responseModule.getTotalCount(response)
            page++
        } while (shouldFetchNextPage(page - 1, totalCount, response))

        // resolve new updated date
        updatedAfter = resolveUpdatedAfter(params, dbItems) ?: updatedAfter
        updatedAfterModule.store(params, updatedAfter)

        // Only the last page's response is checked, because it tells whether the page limit cut
        // the sync short.
        cleanupCache(response, params, tag, updatedAfter)

        return dbItems
    }

    /**
	 * Continues with the following page until [PaginationConfig.maxIncrementalPages] pages were fetched.
	 * Below that limit it follows the response's page info, or, when the total page count is unknown,
	 * continues while a full page of [PaginationConfig.maxPageSize] items was returned.
	 */
    protected open fun shouldFetchNextPage(page: Int, totalCount: Int, response: TeamworkPaginatedResponse<ParamsResponse>): Boolean {
        return if (page >= config.maxIncrementalPages) {
            false
        } else {
            // A totalPages of -1 or 0 means the page count is unknown. A full page is then taken
            // to mean more may follow: with maxPageSize 50, 50 items continues and 49 stops.
            if (response.totalPages != -1 && response.totalPages != 0) {
                response.morePagesAvailable()
            } else {
                totalCount == config.maxPageSize
            }
        }
    }

    /**
     * True only when the page limit was reached and the server still reports more pages, that is,
     * when the sync stopped early.
     */
    fun hasMorePages(response: TeamworkPaginatedResponse<ParamsResponse>): Boolean =
        response.page >= config.maxIncrementalPages && response.morePagesAvailable()

    open fun cleanupCache(
        lastResponse: TeamworkPaginatedResponse<ParamsResponse>,
        params: Params,
        tag: String?,
        newUpdatedAfter: String
    ) {
        val morePages = hasMorePages(lastResponse)
        // Counting runs only for tagged loads that stopped early.
        if (tag != null && morePages) {
            Timber.v("$logTag - Cache cleanup on prefetch: too many items to prefetch detected")
            val oldItemsCount = cacheCleanupModule.countMatches(params, newUpdatedAfter)
            if (oldItemsCount > 0) {
                Timber.d("$logTag - Cache cleanup on prefetch: deleting $oldItemsCount old items from DB")
            }
        }
    }

    /**
     *  Converts a [TeamworkPaginatedResponse] to a list of [Entity].
     */
    protected open fun toEntities(response: TeamworkPaginatedResponse<ParamsResponse>): List<Entity> {
        // Calls mapEntity directly, so one failing item aborts the whole load. mapItems would
        // instead skip that item.
        return responseModule.extractItems(response).map(responseModule::mapEntity)
    }

    /**
     *  Override in more complex scenarios where the new updated after is different than
     *  the current updated after.
     */
    protected open fun resolveUpdatedAfter(params: Params, result: List<Entity>): String? {
        // Null keeps the key that createKey built before fetching.
        return null
    }
}
