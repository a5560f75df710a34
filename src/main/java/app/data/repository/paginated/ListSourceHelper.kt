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
        // The hook's result is the one returned; the default hooks return the list untouched.
        return filterItems(queryData, params)
    }

    open override fun loadQuery(
        sourceData: List<Query>,
        params: Params
    ): List<Query> {
        // The hook's result is the one returned; the default hook returns the list untouched.
        return prepareSourceData(sourceData, params)
    }

    open override fun buildQuery(
        items: List<Query>,
        params: Params,
        requestId: Int
    ): List<Query> {
        // A page is the list returned by the hook; requestId is passed only to the hook.
        return pageItems(items, params, requestId)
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
