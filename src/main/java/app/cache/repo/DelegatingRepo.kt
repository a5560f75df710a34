package app.cache.repo

import app.cache.source.NameProvider
import app.cache.source.repository.query.CompositeRepository
import app.cache.source.repository.query.PagedQueryRepository
import app.cache.source.repository.query.RemoteRepository
import app.cache.repo.delegate.CacheRepository
import app.cache.disk.KeyValueStore
import app.cache.key2.CacheKeyMarker
import app.cache.key2.PageKey
import app.cache.repo.delegate.ResponseWrapper
import app.core.paging.PageSource
import app.property.PropertyDelegates
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import java.io.IOException

/**
 * Each override forwards to one fixed module and returns its result. Exceptions from that module
 * propagate unchanged. The module that serves each interface is decided at construction and cannot
 * be swapped afterwards.
 */
open class DelegatingRepo<Key : Any, Params : PageKey, Entity : PageSource, QueryList : Any, Response, ParamsResponse>(
    api: CacheRepository<Key, Params, Entity, Response, ParamsResponse>,
    private val item: CompositeRepository<Key, Entity, Response>,
    private val items: PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse>,
    private val filter: RemoteRepository<Params, Entity, ParamsResponse>
) : CompositeRepository<Key, Entity, Response>,
    PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse>,
    RemoteRepository<Params, Entity, ParamsResponse> {

    /**
     * Key building goes through filter rather than items, so with the placeholder filter module
     * this throws. describeParam is the items-based counterpart.
     */
    override fun buildKey(params: Params): String {
        return filter.buildKey(params)
    }

    // Placeholder modules that fail until a real module is provided.
    private object DefaultModules {
        /**
         * Returns a new placeholder on each call, typed by the caller's type arguments, so one
         * class serves any combination of Params, Entity and Response.
         */
        fun <Params : CacheKeyMarker, Entity : PageSource, Response> filterSource(): RemoteRepository<Params, Entity, Response> {
            return UnsupportedFilterModule()
        }

        fun <Key, Entity : PageSource, Response> itemSource(): CompositeRepository<Key, Entity, Response> {
            return UnsupportedGetItemModule()
        }

        /**
         * All three RemoteRepository members throw with the same message. Any filter-based call
         * therefore fails, buildKey included. That lasts until withPaginatedItems installs a
         * module whose filter is non-null.
         */
        internal class UnsupportedFilterModule<Params : CacheKeyMarker, Entity : PageSource, Response> :
            RemoteRepository<Params, Entity, Response> {
            override fun buildKey(params: Params): String {
                throw UnsupportedOperationException("FilterItemsModule not provided")
            }

            override fun fetchFilteredPage(params: Params, filterTerm: String): TeamworkPaginatedResponse<Response> {
                throw UnsupportedOperationException("FilterItemsModule not provided")
            }

            override fun fetchEntities(params: Params, filterTerm: String): List<Entity> {
                throw UnsupportedOperationException("FilterItemsModule not provided")
            }
        }

        /**
         * Every member throws, including keyToString, keyName and getName. These simple lookups
         * fail too until setSecondaryCache or a real item module replaces this one.
         */
        internal class UnsupportedGetItemModule<Key, Entity : PageSource, Response> :
            CompositeRepository<Key, Entity, Response> {

            override fun load(itemId: Key): Entity {
                throw UnsupportedOperationException("GetItemModule not provided")
            }

            override fun buildQuery(key: Key, entity: Entity?): Entity {
                throw UnsupportedOperationException("GetItemModule not provided")
            }

            override fun fromQuery(queryData: Entity): Entity {
                throw UnsupportedOperationException("GetItemModule not provided")
            }

            override fun toQuery(data: Entity): Entity {
                throw UnsupportedOperationException("GetItemModule not provided")
            }

            override fun keyToString(key: Key): String {
                throw UnsupportedOperationException("GetItemModule not provided")
            }

            override fun fetchOne(itemId: Key): Response {
                throw UnsupportedOperationException("GetItemModule not provided")
            }

            override fun keyName(key: Key): String {
                throw UnsupportedOperationException("GetItemModule not provided")
            }

            override fun getName(): String {
                throw UnsupportedOperationException("GetItemModule not provided")
            }
        }
    }

    /**
     * Builder contract. No method returns a value, so each call only changes builder state that a
     * later build step reads.
     */
    interface RepoSetup<Key, Params : PageKey, Entity : PageSource, QueryList : Any, Response, ParamsResponse> {
        fun setSecondaryCache(
            cache: KeyValueStore<Key, Entity>
        )

        fun setNameProvider(
            generator: NameProvider
        )

        fun withApi(
            block: (
                ResponseWrapper.WrapperDsl<Key, Params, Entity, Response, ParamsResponse>
            ) -> Unit
        )
    }

    /**
     * Holds the modules collected so far in property delegates. item and filter start as the
     * throwing placeholders, while entityLabelGenerator, items and api are given no initial value.
     */
    abstract class AbstractRepoDelegate<Key, Params : PageKey, Entity : PageSource, QueryList : Any, Response, ParamsResponse> :
        RepoSetup<Key, Params, Entity, QueryList, Response, ParamsResponse> {

        /**
         * Set only through setNameProvider, and read lazily by the lambda passed to
         * RepositoryBuilder in setSecondaryCache.
         */
        protected var entityLabelGenerator: NameProvider by PropertyDelegates.withValue()
        /**
         * Starts as the throwing item placeholder and is replaced only by setSecondaryCache.
         */
        protected var item: CompositeRepository<Key, Entity, Response> by PropertyDelegates.withInitialValue(DefaultModules.itemSource<Key, Entity, Response>())
        /**
         * Has no initial value here, and in the shown builders it is assigned only by
         * withPaginatedItems.
         */
        protected var items: PagedQueryRepository<Params, Entity, QueryList, Response, ParamsResponse> by PropertyDelegates.withValue()
        /**
         * Starts as the throwing filter placeholder. withPaginatedItems overwrites it only when
         * the items module exposes a non-null filter.
         */
        protected var filter: RemoteRepository<Params, Entity, ParamsResponse> by PropertyDelegates.withInitialValue(DefaultModules.filterSource<Params, Entity, ParamsResponse>())
        /**
         * Assigned by configure or withApi in PaginatedRepoBuilder. setSecondaryCache reads it
         * only through a lambda.
         */
        protected var api: CacheRepository<Key, Params, Entity, Response, ParamsResponse> by PropertyDelegates.withValue()

        override fun setNameProvider(
            generator: NameProvider
        ) {
            this.entityLabelGenerator = generator
        }

        override fun setSecondaryCache(
            cache: KeyValueStore<Key, Entity>
        ) {
            // Both lambdas capture the builder, so RepositoryBuilder sees whatever
            // entityLabelGenerator and api hold when it invokes them, not their values at this
            // call. setSecondaryCache may therefore come before setNameProvider or withApi, and
            // calling it again replaces item entirely.
            item = RepositoryBuilder(
                { entityLabelGenerator },
                { api }
            ).apply {
                withSecondaryCache(cache)
            }.build()
        }
    }

    /**
     * Single-item load through item. PaginatedRepo adds a load(params) overload returning a list
     * that goes to api instead.
     */
    @Throws(Exception::class)
    override fun load(itemId: Key): Entity {
        return item.load(itemId)
    }

    @Throws(Exception::class)
    override fun buildQuery(key: Key, entity: Entity?): Entity {
        return item.buildQuery(key, entity)
    }

    override fun resultFrom(queryData: QueryList, params: Params): List<Entity> {
        return items.resultFrom(queryData, params)
    }

    @Throws(Exception::class)
    override fun queryFrom(params: Params, o: QueryList?): QueryList {
        return items.queryFrom(params, o)
    }

    override fun keyToString(key: Key): String {
        return item.keyToString(key)
    }

    @Throws(Exception::class)
    override fun fetchFirstPage(params: Params): TeamworkPaginatedResponse<ParamsResponse> {
        return items.fetchFirstPage(params)
    }

    /**
     * combine and resultFrom have the same signature but reach different members of items, so each
     * keeps its own behaviour.
     */
    override fun combine(sourceData: QueryList, params: Params): List<Entity> {
        return items.combine(sourceData, params)
    }

    @Throws(Exception::class)
    override fun sourceFor(params: Params): QueryList {
        return items.sourceFor(params)
    }

    /**
     * The page index i and the nullable s are passed through untouched, so null handling is up to
     * the items module.
     */
    @Throws(Exception::class)
    override fun fetchPage(i: Int, params: Params, s: String?): TeamworkPaginatedResponse<ParamsResponse> {
        return items.fetchPage(i, params, s)
    }

    @Throws(Exception::class)
    override fun fetchFilteredPage(params: Params, filterTerm: String): TeamworkPaginatedResponse<ParamsResponse> {
        return filter.fetchFilteredPage(params, filterTerm)
    }

    @Throws(Exception::class)
    override fun fetchOne(itemId: Key): Response {
        return item.fetchOne(itemId)
    }

    override fun keyName(key: Key): String {
        return item.keyName(key)
    }

    override fun getName(): String {
        return item.getName()
    }

    override fun fromQuery(queryData: Entity): Entity {
        return item.fromQuery(queryData)
    }

    override fun describeParam(params: Params): String {
        return items.describeParam(params)
    }

    /**
     * Declares only IOException for Java callers, while the other forwarding methods declare
     * Exception.
     */
    @Throws(IOException::class)
    override fun fetchEntities(params: Params, filterTerm: String): List<Entity> {
        return filter.fetchEntities(params, filterTerm)
    }

    override fun toQuery(data: Entity): Entity {
        return item.toQuery(data)
    }
}
