package app.data.repository.paginated

import app.cache.disk.QueryStore
import app.cache.key2.CacheKeyMarker
import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import io.reactivex.annotations.Beta

/**
 * A cache that stores collections of items as [List]s of [Query] items. Requires [PageSource].
 */
@Beta
// Java subclasses override the list members of the Java interfaces, which take List<T> without wildcards
@JvmSuppressWildcards
abstract class ListSourceHelper<Key,
        Query : PageSource,
        Params : CacheKeyMarker,
        Response : Any,
        ParamsResponse> protected constructor(
    secondaryParamsListCache: QueryStore<Key, Query, Params>,
    responseConverter: ResponseMapper<Response, Query>
) : PaginatedCacheBase<Key, Query, List<@JvmSuppressWildcards Query>, Params, Response, ParamsResponse>(
    secondaryParamsListCache, responseConverter
) {

    open override fun combine(
        queryData: List<Query>,
        params: Params
    ): List<Query> {
        // The list passed in is the one returned; the default hooks return it untouched.
        filterItems(queryData, params)
        return queryData
    }

    open override fun loadQuery(
        sourceData: List<Query>,
        params: Params
    ): List<Query> {
        // Same pattern as queryEntities: the hook runs first, then the given list is returned.
        prepareSourceData(sourceData, params)
        return sourceData
    }

    open override fun buildQuery(
        items: List<Query>,
        params: Params,
        requestId: Int
    ): List<Query> {
        // A page is the item list itself; requestId is passed only to the hook.
        pageItems(items, params, requestId)
        return items
    }

    /**
     * Called with the items of a query. Returns them unchanged by default.
     */
    open fun filterItems(queryData: List<Query>, params: Params): List<Query> {
        return queryData
    }

    /**
     * Called with the source list before it is returned. Returns it unchanged by default.
     */
    open fun prepareSourceData(sourceData: List<Query>, params: Params): List<Query> {
        return sourceData
    }

    /**
     * Called with the items of a new page. Returns them unchanged by default.
     */
    open fun pageItems(
        items: List<Query>,
        params: Params,
        requestId: Int
    ): List<Query> {
        return items
    }
}
