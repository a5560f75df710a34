/*
 * Assembles a paged query repository from a cache, an API delegate and optional configuration, and
 * wraps it in GetItemsDelegate, which forwards every repository call to it. A configuring object
 * such as PagedDelegate collects a filter provider through setItemsProvider and, for paged
 * results, a page factory through setDataPageFactory. createDelegate then reads both, asks the API
 * delegate for its items fetcher and response transform, and builds a PaginatedQuery. The same
 * filter instance is passed into that query and exposed as filter, so callers can reach it
 * directly.
 */
package app.cache.repo

import app.cache.disk.QueryStore
import app.cache.key2.CacheKeyMarker
import app.cache.key2.PageKey
import app.cache.query.ListQueryTransformer
import app.cache.query.PaginatedQuery
import app.cache.repo.delegate.CacheRepository
import app.cache.repo.delegate.ResponseWrapper
import app.cache.source.NameProvider
import app.cache.source.repository.query.PagedQueryRepository
import app.cache.source.repository.query.QueryLoader
import app.cache.source.repository.query.RemoteRepository
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.core.paging.Page
import app.core.paging.PageSource
import app.property.withInitialValue
import app.property.withValue

/**
 * Equality and hashing come from items and filter, as for any data class; filter is null when no
 * provider was set or when the provider returned null.
 */
data class GetItemsDelegate<Params: CacheKeyMarker, Entity: PageSource, QueryList, Response, ParamsResponse> internal constructor(
    private val items: PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse>,
    val filter: RemoteRepository<Params, Entity, ParamsResponse>?
):
    PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse>by items {

    // <editor-fold desc="Configuration">
    interface ItemsProvider<Key, Params: CacheKeyMarker, Entity: PageSource, QueryList, Response, ParamsResponse> {
        /**
         * The provider gets the API delegate's items fetcher and may return null for no filter.
         */
        fun setItemsProvider(
            provider: (PaginatedFetcher2<Params, ParamsResponse>) -> RemoteRepository<Params, Entity, ParamsResponse>?
        )
    }

    interface PagedItemsProvider<
        Key,
        Params: PageKey,
        Entity: PageSource,
        PageType: Page<Entity>,
        Response, ParamsResponse
    >: ItemsProvider<Key, Params, Entity, PageType, Response, ParamsResponse> {

        fun setDataPageFactory(createDataPage: (List<Entity>, itemsPerPage: Int, currentPage: Int, totalPages: Int) -> PageType)
    }

    class PagedDelegate<
        Key,
        Params: PageKey,
        Entity: PageSource,
        PageType: Page<Entity>,
        Response, ParamsResponse
    > internal constructor(
        cache: QueryStore<Key, Entity, Params>,
        provideEntityLabelGenerator: () -> NameProvider,
        provideApiDelegate: () -> CacheRepository<Key, Params, Entity, Response, ParamsResponse>
    ): DelegateBase<Key, Params, Entity, PageType, Response, ParamsResponse>(
        secondaryCache = cache,
        provideEntityLabelGenerator = provideEntityLabelGenerator,
        provideApiDelegate = provideApiDelegate
    ), PagedItemsProvider<Key, Params, Entity, PageType, Response, ParamsResponse> {

        override fun setDataPageFactory(
            createDataPage: (List<Entity>, itemsPerPage: Int, currentPage: Int, totalPages: Int) -> PageType
        ) {
            // Replaces transformationModule with a loader that forwards all four arguments
            // unchanged to createDataPage; delegates created earlier keep the module they were
            // built with, because createDelegate passes the current value at build time.
            transformationModule = object : ListQueryTransformer<Params, Entity, PageType>() {
                override fun assembleQuery(
                    dataList: List<Entity>,
                    itemsPerPage: Int,
                    currentPage: Int,
                    totalPages: Int
                ): PageType = createDataPage(dataList, itemsPerPage, currentPage, totalPages)

            }
        }


    }

    open class DelegateBase<
        Key,
        Params: CacheKeyMarker,
        Entity: PageSource,
        QueryList,
        Response,
        ParamsResponse> internal constructor(
        private val secondaryCache: QueryStore<Key, Entity, Params>,
        private val provideEntityLabelGenerator: () -> NameProvider,
        private val provideApiDelegate: () -> ResponseWrapper<Key, Params, Entity, Response, ParamsResponse>
    ): ItemsProvider<Key, Params, Entity, QueryList, Response, ParamsResponse> {


        /**
         * Passed to each PaginatedQuery as its loader; subclasses such as PagedDelegate set it,
         * and this must happen before createDelegate is called.
         */
        protected var transformationModule by withInitialValue<
            QueryLoader<Params, Entity, QueryList>
            >()

        /**
         * Stored here but only invoked inside createDelegate, once per call, with that call's
         * items fetcher.
         */
        private var filterModuleProvider by withInitialValue<(
            (PaginatedFetcher2<Params, ParamsResponse>) -> RemoteRepository<Params, Entity, ParamsResponse>?
        )?>()

        override fun setItemsProvider(
            provider: (PaginatedFetcher2<Params, ParamsResponse>) -> RemoteRepository<Params, Entity, ParamsResponse>?
        ) {
            this.filterModuleProvider = provider
        }


        /**
         * Every call invokes provideApiDelegate and provideEntityLabelGenerator anew and builds a
         * new filter and PaginatedQuery, so configuration set afterwards only affects later calls.
         */
        fun createDelegate(): GetItemsDelegate<Params, Entity, QueryList, Response, ParamsResponse> {
            val provider = provideApiDelegate()

            // With no provider stored the filter is null; otherwise the provider gets the fetcher
            // of this call's API delegate and may itself return null.
            val filterModule = filterModuleProvider?.invoke(provider.items)

            return GetItemsDelegate(
                items = PaginatedQuery(
                    secondaryCache,
                    transformationModule,
                    filterModule,
                    provider.items,
                    provider.responseTransform,
                    provideEntityLabelGenerator()
                ),
                filter = filterModule
            )

        }

    }



}
