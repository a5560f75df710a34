/*
 * Builds a repository that keeps ResponseWrapper's single-item and paged fetching and adds three
 * cache roles: incremental loading, match counting and params-consumer notification. Each role is
 * passed straight to an injected collaborator. RepositoryBuilder starts those roles as
 * placeholders that throw UnsupportedOperationException, and DefaultCacheConfigurer.configure
 * swaps in one delegate, built from a DSL block, for all three. build() copies the current
 * fetchers and roles into a new CacheRepository, so configure must run before build, and later
 * changes to the builder do not reach a repository already built.
 */
package app.cache.repo.delegate

import app.cache.key2.CacheKeyMarker
import app.cache.key2.PageKey
import app.cache.source.ParamsConsumer
import app.cache.source.repository.query.CountableQuery
import app.cache.source.repository.query.fetch.PagedItemMapper
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.ResultLoader
import app.cache.source.repository.query.fetch.SingleFetcher
import app.core.paging.PageSource
import app.property.PropertyDelegates
import com.zalvalin.data.api.network.TeamworkHttpException
import java.io.IOException

/**
 * The three extra interfaces add no logic of their own; each call is forwarded unchanged to the
 * matching constructor argument.
 */
open class CacheRepository<Key, Params : PageKey, Entity : PageSource, Response, ParamsResponse>(
    singleItem: SingleFetcher<Key, Response>,
    items: PaginatedFetcher2<Params, ParamsResponse>,
    responseTransform: PagedItemMapper<Response, ParamsResponse, Entity>,
    private val updatedAfter: ParamsConsumer<Params>,
    private val cacheCleanup: CountableQuery<Params>,
    private val incremental: ResultLoader<Params, List<Entity>>
) : ResponseWrapper<Key, Params, Entity, Response, ParamsResponse>(
    singleItem,
    items,
    responseTransform
),
    ResultLoader<Params, List<Entity>>,
    CountableQuery<Params>,
    ParamsConsumer<Params> {

    /**
     * If the repository came from a RepositoryBuilder that was never configured, cacheCleanup is
     * the placeholder, so this throws UnsupportedOperationException instead of returning a count.
     */
    override fun countMatches(params: Params, updatedAfter: String): Int {
        return cacheCleanup.countMatches(params, updatedAfter)
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun load(params: Params): List<Entity> {
        return incremental.load(params)
    }

    /**
     * updatedAfter here is the consumer collaborator, not the timestamp string that countMatches
     * takes.
     */
    override fun accept(params: Params) {
        updatedAfter.accept(params)
    }

    /**
     * Configuration surface made of the ResponseWrapper DSL plus configure, which sets all three
     * cache roles at once.
     */
    interface CacheConfigurer<Key, Params : PageKey, Entity : PageSource, Response, ParamsResponse> :
        ResponseWrapper.WrapperDsl<Key, Params, Entity, Response, ParamsResponse> {
        companion object

        fun configure(block: ApiIncrementalRequestsDelegate.DelegateDsl<Params, Entity, Response, ParamsResponse>.() -> Unit)
    }

    // Placeholder modules that fail until the matching module is configured
    private object CacheModuleDefaults {
        fun <Params : CacheKeyMarker> defaultUpdatedAfterHandler(): ParamsConsumer<Params> {
            return UnprovidedUpdatedAfterHandler()
        }

        fun <Params : PageKey, Entity : PageSource> defaultIncrementalFetcher(): ResultLoader<Params, List<Entity>> {
            return UnprovidedIncrementalFetcher()
        }

        fun <Params : CacheKeyMarker> defaultCacheCleaner(): CountableQuery<Params> {
            return UnprovidedCacheCleaner()
        }

        /**
         * Each placeholder's interface method calls a helper typed Nothing, so every call throws
         * and the declared return type is still satisfied without producing a value.
         */
        private class UnprovidedUpdatedAfterHandler<Params : CacheKeyMarker> : ParamsConsumer<Params> {
            fun notifyUpdatedAfter(params: Params): Nothing =
                throw UnsupportedOperationException("UpdatedAfterInitializer not provided")

            override fun accept(params: Params) {
                notifyUpdatedAfter(params)
            }
        }

        private class UnprovidedIncrementalFetcher<Params : PageKey, Entity : PageSource> :
            ResultLoader<Params, List<Entity>> {
            fun fetchIncremental(params: Params): List<Entity> =
                throw UnsupportedOperationException("ApiIncrementalRequestsModule not provided")

            override fun load(params: Params): List<Entity> {
                return fetchIncremental(params)
            }
        }

        private class UnprovidedCacheCleaner<Params : CacheKeyMarker> : CountableQuery<Params> {
            fun cleanCache(params: Params, updatedAfter: String): Nothing =
                throw UnsupportedOperationException("CacheCleanupModule not provided")

            override fun countMatches(params: Params, updatedAfter: String): Int {
                return cleanCache(params, updatedAfter)
            }
        }
    }

    /**
     * Holds the three cache roles alongside the inherited item, items and responseTransform; each
     * role stays a throwing placeholder until configure or a subclass assigns it.
     */
    open class RepositoryBuilder<Key, Params : PageKey, Entity : PageSource, Response, ParamsResponse> :
        ResponseWrapper.ResponseWrapperDelegate<Key, Params, Entity, Response, ParamsResponse>() {

        protected var updatedAfter: ParamsConsumer<Params> by PropertyDelegates.withInitialValue(
            CacheModuleDefaults.defaultUpdatedAfterHandler()
        )
        protected var cacheCleanup: CountableQuery<Params> by PropertyDelegates.withInitialValue(
            CacheModuleDefaults.defaultCacheCleaner()
        )
        protected var incremental: ResultLoader<Params, List<Entity>> by PropertyDelegates.withInitialValue(
            CacheModuleDefaults.defaultIncrementalFetcher()
        )

        /**
         * Reads each property once, at call time; the repository keeps those references, so
         * reassigning a role after build does not affect it.
         */
        fun build(): CacheRepository<Key, Params, Entity, Response, ParamsResponse> {
            return CacheRepository(
                item,
                items,
                responseTransform,
                updatedAfter = updatedAfter,
                cacheCleanup = cacheCleanup,
                incremental = incremental
            )
        }
    }

    class DefaultCacheConfigurer<Key, Params : PageKey, Entity : PageSource, Response, ParamsResponse> :
        RepositoryBuilder<Key, Params, Entity, Response, ParamsResponse>(),
        CacheConfigurer<Key, Params, Entity, Response, ParamsResponse> {
        /**
         * One delegate, built from the block, fills all three cache roles. It replaces the
         * placeholders that would otherwise throw on first use. items and responseTransform
         * are passed as references, so they are read only when the delegate builder invokes them.
         */
        override fun configure(block: ApiIncrementalRequestsDelegate.DelegateDsl<Params, Entity, Response, ParamsResponse>.() -> Unit) {
            // Calling configure again replaces all three roles with a fresh delegate; nothing set
            // by an earlier block is kept.
            ApiIncrementalRequestsDelegate.DelegateBuilder(
                { items },
                { responseTransform }
            ).apply(block).build().also {
                incremental = it
                updatedAfter = it
                cacheCleanup = it
            }
        }
    }
}
