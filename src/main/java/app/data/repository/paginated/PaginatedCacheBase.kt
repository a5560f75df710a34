/*
 * Adds list querying on top of the single-item RemoteDataSource. List operations (combine,
 * queryFrom, sourceFor, describeParam) go to an inner PaginatedQuery built over the secondary
 * store. Entity mapping goes to a PagedResponseConverter around the ResponseMapper. Subclasses
 * supply convertResponses, which unwraps a paginated response and drives both extractItems and
 * getTotalCount. Filtering is wired only when the store is a MultiKeyCacheLoader, and even then it
 * needs executeFilterItemsParamsRequest overridden.
 */
package app.data.repository.paginated

import app.cache.disk.QueryStore
import app.cache.key2.CacheKeyMarker
import app.cache.loader.SourceLoader
import app.cache.query.FilterQueryBase
import app.cache.query.PaginatedQuery
import app.cache.source.repository.query.PagedQueryRepository
import app.cache.source.repository.query.QueryLoader
import app.cache.source.repository.query.RemoteRepository
import app.cache.source.repository.query.fetch.PagedItemMapper
import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import app.paging.fetch.impl.PagedResponseConverter
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import app.cache.loader2.MultiKeyCacheLoader
import data.access.params.TextFilterable
import io.reactivex.annotations.Beta

/**
 * Internal helper for list based caches. Wraps [PaginatedQuery]
 */
@Beta
// Java subclasses override the list members of the Java interfaces, which take List<T> without wildcards
@JvmSuppressWildcards
abstract class PaginatedCacheBase<Key,
        Entity : PageSource,
        QueryList,
        Params : CacheKeyMarker,
        Response : Any, ParamsResponse> protected constructor(
    private val secondaryCache: QueryStore<Key, Entity, Params>,
    responseConverter: ResponseMapper<Response, Entity>
) : RemoteDataSource<Key, Entity, Response>(secondaryCache, responseConverter),
    PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse>,
    QueryLoader<Params, Entity, QueryList>,
    PagedItemMapper<Response, ParamsResponse, Entity> {

    /**
     * Inside this lambda, this is the enclosing cache, so PaginatedQuery gets this cache as its
     * response module; its mapEntity and mapItems then forward to lazyResponseHelper. Building it
     * also reads filterHelper, which triggers createSecondaryFilter.
     */
    private val lazyListHelper: PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse> by lazy {
        PaginatedListHelper(secondaryCache, this)
    }
    private val lazyResponseHelper: PagedItemMapper<Response, ParamsResponse, Entity> by lazy {
        PagedResponseConverter(responseConverter)
    }
    /**
     * Holds null when the store has no filter support, and that null is what PaginatedListHelper
     * receives.
     */
    private val filterHelper: RemoteRepository<Params, Entity, ParamsResponse>? by lazy {
        createSecondaryFilter()
    }

    /**
     * Bridges the store's text filtering to this cache's executeFilterItemsParamsRequest.
     */
    private inner class SecondaryFilterHelper(secondaryFilterCache: MultiKeyCacheLoader<*, Entity, TextFilterable>) :
        FilterQueryBase<TextFilterable, Entity, ParamsResponse>(secondaryFilterCache) {

        override fun fetchFilteredPage(
            params: TextFilterable,
            filterTerm: String
        ): TeamworkPaginatedResponse<ParamsResponse> {
            // Unchecked cast: filter params are only known as TextFilterable here and are passed
            // on as this cache's Params.
            return executeFilterItemsParamsRequest(params as Params, filterTerm)
        }
    }

    /**
     * Passes the enclosing cache in three of PaginatedQuery's collaborator slots, alongside the
     * store, filterHelper and the response mapper.
     */
    private inner class PaginatedListHelper(
        secondaryCache: QueryStore<Key, Entity, Params>,
        responseModule: PagedItemMapper<Response, ParamsResponse, Entity>
    ) :
        PaginatedQuery<Key, Params, Entity, QueryList, Response, ParamsResponse>(
            secondaryCache, this@PaginatedCacheBase, filterHelper, this@PaginatedCacheBase,
            responseModule, this@PaginatedCacheBase
        )

    /**
     * Runs only through filterHelper's lazy initializer. The cast to RemoteRepository is
     * unchecked, because the helper is typed on TextFilterable, not Params.
     */
    private fun createSecondaryFilter(): RemoteRepository<Params, Entity, ParamsResponse>? {
        /**
         * Filtering is enabled only when the secondary cache is a MultiKeyCacheLoader;
         * any other store yields null.
         */
        return if (secondaryCache !is MultiKeyCacheLoader<*, *, *>) null else SecondaryFilterHelper(
            secondaryCache as MultiKeyCacheLoader<*, Entity, TextFilterable>
        ) as RemoteRepository<Params, Entity, ParamsResponse>
    }

    /**
     * The helper's result is cast to List<Entity>; the method is open so list-based subclasses can
     * replace it.
     */
    open override fun combine(queryData: QueryList, params: Params): List<Entity> {
        return getListHelper().combine(queryData, params) as List<Entity>
    }

    /**
     * Forwards to combine, so an override of combine changes both results.
     */
    override fun resultFrom(queryData: QueryList, params: Params): List<Entity> = combine(queryData, params)

    /**
     * All list operations read the helper through this getter, so overriding it swaps the helper
     * everywhere.
     */
    protected open fun getListHelper(): PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse> {
        return lazyListHelper
    }

    private fun getResponseHelper(): PagedItemMapper<Response, ParamsResponse, Entity> {
        return lazyResponseHelper
    }

    /**
     * Reached only through SecondaryFilterHelper, so the default throws only for stores that
     * enable filtering.
     */
    protected open fun executeFilterItemsParamsRequest(
        params: Params,
        filterTerm: String
    ): TeamworkPaginatedResponse<ParamsResponse> {
        throw UnsupportedOperationException("You must implement `executeFilterItemsParamsRequest()` to support filtering")
    }

    override fun queryFrom(params: Params, query: QueryList?): QueryList {
        return getListHelper().queryFrom(params, query)
    }

    /**
     * The count is the size of the converted list; a response whose body converts to 25 items
     * gives 25.
     */
    override fun getTotalCount(response: TeamworkPaginatedResponse<ParamsResponse>): Int {
        return convertResponses(response).size
    }

    override fun sourceFor(params: Params): QueryList {
        return getListHelper().sourceFor(params)
    }

    /**
     * Page fetching is not done in this class; every call throws.
     */
    override fun fetchPage(
        page: Int,
        params: Params,
        filterTerm: String?
    ): TeamworkPaginatedResponse<ParamsResponse> {
        throw UnsupportedOperationException("Unsupported in repo helpers")
    }

    /**
     * Default count is the cached list size; PagedHelperBase replaces it.
     */
    override fun countItems(cachedItems: List<Entity>, queryList: QueryList?): Int {
        return cachedItems.size
    }

    override fun mapEntity(response: Response): Entity {
        return getResponseHelper().mapEntity(response)
    }

    /**
     * Returns exactly the convertResponses output.
     */
    override fun extractItems(response: TeamworkPaginatedResponse<ParamsResponse>): List<Response> {
        return convertResponses(response)
    }

    override fun mapItems(responseModels: List<Response>): List<Entity> {
        return getResponseHelper().mapItems(responseModels)
    }

    /**
     * Final, so the description always comes from the list helper.
     */
    final override fun describeParam(params: Params): String {
        return getListHelper().describeParam(params)
    }

    /**
     * Subclass contract: unwrap a paginated response into its raw items; extractItems and
     * getTotalCount both depend on it.
     */
    abstract fun convertResponses(response: TeamworkPaginatedResponse<ParamsResponse>): List<Response>
}
