/*
 * Extends DelegatingRepo with list loading and parameter acceptance, both routed to the api
 * delegate rather than to item, items or filter. PaginatedRepoBuilder fills a CacheRepository
 * through configure or withApi and stores it as both apiPaginatedDelegate and api.
 * PaginatedCacheBuilder adds withPaginatedItems, which builds the items module, and possibly a
 * filter, from a QueryStore. build then hands apiPaginatedDelegate, item, items and filter to the
 * constructor, so the api setup must run before build.
 */
package app.cache.repo

import app.cache.source.ParamsConsumer
import app.cache.source.repository.query.CompositeRepository
import app.cache.source.repository.query.PagedQueryRepository
import app.cache.source.repository.query.RemoteRepository
import app.cache.source.repository.query.fetch.ResultLoader
import app.cache.repo.delegate.CacheRepository
import app.cache.repo.delegate.ResponseWrapper
import app.cache.key2.PageKey
import app.cache.disk.QueryStore
import app.core.paging.Page
import app.core.paging.PageSource
import app.property.PropertyDelegates
import com.zalvalin.data.api.network.TeamworkHttpException
import java.io.IOException

/**
 * api is kept as a private property because load and accept use it. item, items and filter go
 * straight to the superclass.
 */
open class PaginatedRepo<Key : Any, Params : PageKey, Entity : PageSource, QueryList : Any, Response, ParamsResponse>(
    private val api: CacheRepository<Key, Params, Entity, Response, ParamsResponse>,
    item: CompositeRepository<Key, Entity, Response>,
    items: PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse>,
    filter: RemoteRepository<Params, Entity, ParamsResponse>
) : DelegatingRepo<Key, Params, Entity, QueryList, Response, ParamsResponse>(api, item, items, filter),
    ResultLoader<Params, List<Entity>>,
    ParamsConsumer<Params> {

    /**
     * Overloads the single-item load by parameter type. A Params argument reaches api, a Key
     * argument reaches item.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    override fun load(params: Params): List<Entity> {
        return api.load(params)
    }

    /**
     * Forwards to api only. No state in this class changes.
     */
    override fun accept(params: Params) {
        api.accept(params)
    }

    interface PaginatedSetup<Key, Params : PageKey, Entity : PageSource, QueryList : Any, Response, ParamsResponse> :
        DelegatingRepo.RepoSetup<Key, Params, Entity, QueryList, Response, ParamsResponse> {
        fun configure(
            block: CacheRepository.CacheConfigurer<Key, Params, Entity, Response, ParamsResponse>.() -> Unit
        )
    }

    /**
     * Fixes QueryList to PageType, a Page of Entity, so the items module's query data is a page.
     */
    interface PaginatedCacheSetup<Key, Params : PageKey, Entity : PageSource, PageType : Page<Entity>, Response, ParamsResponse> :
        PaginatedSetup<Key, Params, Entity, PageType, Response, ParamsResponse> {
        fun withPaginatedItems(
            cache: QueryStore<Key, Entity, Params>,
            block: (
                GetItemsDelegate.PagedItemsProvider<Key, Params, Entity, PageType, Response, ParamsResponse>
            ) -> Unit
        )
    }

    open class PaginatedRepoBuilder<Key : Any, Params : PageKey, Entity : PageSource, QueryList : Any, Response, ParamsResponse> :
        DelegatingRepo.AbstractRepoDelegate<Key, Params, Entity, QueryList, Response, ParamsResponse>(),
        PaginatedSetup<Key, Params, Entity, QueryList, Response, ParamsResponse> {

        /**
         * Written only by configure and withApi, and read by build and by the lambda in
         * withPaginatedItems.
         */
        protected var apiPaginatedDelegate: CacheRepository<Key, Params, Entity, Response, ParamsResponse> by PropertyDelegates.withValue()

        /**
         * The delegate is built only after block has configured the builder. It is then also
         * stored as api, so the deferred api lambda from setSecondaryCache and apiPaginatedDelegate
         * return the same object.
         */
        override fun configure(block: CacheRepository.CacheConfigurer<Key, Params, Entity, Response, ParamsResponse>.() -> Unit) {
            CacheRepository.DefaultCacheConfigurer<Key, Params, Entity, Response, ParamsResponse>().apply(block).apply {
                apiPaginatedDelegate = build()
            }
            api = apiPaginatedDelegate
        }

        /**
         * Uses the plain Builder configuration but still stores a paginated delegate in both
         * properties. build therefore works after either withApi or configure.
         */
        override fun withApi(block: (ResponseWrapper.WrapperDsl<Key, Params, Entity, Response, ParamsResponse>) -> Unit) {
            CacheRepository.RepositoryBuilder<Key, Params, Entity, Response, ParamsResponse>().apply(block).apply {
                apiPaginatedDelegate = build()
            }
            api = apiPaginatedDelegate
        }

        /**
         * Reads the four modules at this moment. item and filter fall back to the throwing
         * placeholders if never replaced, and later setter calls do not affect a repo already
         * built.
         */
        fun build(): PaginatedRepo<Key, Params, Entity, QueryList, Response, ParamsResponse> {
            return PaginatedRepo(
                apiPaginatedDelegate,
                item,
                items,
                filter
            )
        }
    }

    /**
     * Binds QueryList to PageType so the paged items delegate can produce the items module.
     */
    class PaginatedCacheBuilder<Key : Any, Params : PageKey, Entity : PageSource, PageType : Page<Entity>, Response, ParamsResponse> :
        PaginatedRepoBuilder<Key, Params, Entity, PageType, Response, ParamsResponse>(),
        PaginatedCacheSetup<Key, Params, Entity, PageType, Response, ParamsResponse> {

        override fun withPaginatedItems(
            cache: QueryStore<Key, Entity, Params>,
            block: (GetItemsDelegate.PagedItemsProvider<Key, Params, Entity, PageType, Response, ParamsResponse>) -> Unit
        ) {
            // The label and api lambdas are read later by the delegate. withPaginatedItems can
            // therefore run before configure or withApi, provided those run before the delegate
            // invokes the lambdas.
            GetItemsDelegate.PagedDelegate<Key, Params, Entity, PageType, Response, ParamsResponse>(
                cache,
                { entityLabelGenerator },
                { apiPaginatedDelegate }
            ).apply(block).apply {
                val itemsModule = createDelegate()
                // The label qualifier is needed because inside apply the receiver is the delegate.
                // It directs the assignment to this builder's property.
                this@PaginatedCacheBuilder.items = itemsModule
                // A null filter leaves the current filter in place, which is either the
                // placeholder or a value set earlier.
                itemsModule.filter?.let { this@PaginatedCacheBuilder.filter = it }
            }
        }
    }
}
