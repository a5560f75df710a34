/*
 * Adapts a page-typed cache to plain item lists by routing countItems, loadQuery and buildQuery
 * through a ListQueryTransformer. The transformer's one subclass-specific step, assembleQuery, is
 * forwarded to the abstract createPage. The three overrides are final, so paging always passes
 * through the transformer, which is built on first use.
 */
package app.data.repository.paginated

import app.cache.disk.QueryStore
import app.cache.key2.PageKey
import app.cache.query.ListQueryTransformer
import app.cache.source.repository.query.QueryLoader
import app.core.paging.Page
import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import io.reactivex.annotations.Beta

/**
 * Base class that provides common repository helper implementations. Subclasses must provide
 * an implementation for [createPage] to build a page from a list of items.
 */
@Beta
// Java subclasses override the list members of the Java interfaces, which take List<T> without wildcards
@JvmSuppressWildcards
abstract class PagedHelperBase<Key,
        Entity : PageSource,
        SourcePage : Page<Entity>,
        Params : PageKey,
        Response : Any, PageResponse> protected constructor(
    secondaryParamsListCache: QueryStore<Key, Entity, Params>,
    responseConverter: ResponseMapper<Response, Entity>
) : PaginatedCacheBase<Key, Entity, SourcePage, Params, Response, PageResponse>(
    secondaryParamsListCache,
    responseConverter

) {

    /**
     * Typed as QueryLoader, so only countItems, loadQuery and buildQuery are called on it.
     */
    private val lazyHelper: QueryLoader<Params, Entity, SourcePage> by lazy { PageFactory() }

    /**
     * Inner, so assembleQuery can reach the enclosing instance's createPage.
     */
    private inner class PageFactory : ListQueryTransformer<Params, Entity, SourcePage>() {
        override fun assembleQuery(
            dataList: List<Entity>,
            offset: Int,
            limit: Int,
            total: Int
        ): SourcePage {
            return this@PagedHelperBase.createPage(dataList, offset, limit, total)
        }
    }

    /**
     * Subclass contract: build the page type from the items and the offset, limit and total that
     * the transformer passes to assembleQuery.
     */
    protected abstract fun createPage(
        dataList: List<Entity>,
        offset: Int,
        limit: Int,
        total: Int
    ): SourcePage

    /**
     * Replaces the parent's default of cachedItems.size with the transformer's count.
     */
    final override fun countItems(
        cachedItems: List<Entity>,
        sourcePage: SourcePage?
    ): Int = lazyHelper.countItems(cachedItems, sourcePage)

    /**
     * Unpacks a page into its item list for the parent's list operations.
     */
    final override fun loadQuery(sourceData: SourcePage, params: Params): List<Entity> {
        return lazyHelper.loadQuery(sourceData, params)
    }

    /**
     * requestId is passed to the transformer unchanged.
     */
    final override fun buildQuery(
        items: List<Entity>,
        params: Params,
        requestId: Int
    ): SourcePage {
        return lazyHelper.buildQuery(items, params, requestId)
    }
}
