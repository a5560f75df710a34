/*
 * Base for DelegatingCacheHolder implementations that leaves building the DelegatingRepo to
 * subclasses through createCache.
 */
package app.cache.lazy

import app.cache.key2.PageKey
import app.cache.repo.DelegatingRepo
import app.cache.source.repository.delegate.DelegatingCacheHolder
import app.core.paging.PageSource

/**
 * A convenient base class to implement [DelegatingCacheHolder]
 */
abstract class LazyCacheBase<Key : Any,
        Params : PageKey,
        Entity : PageSource,
        QueryList : Any,
        Response, ParamsResponse> : DelegatingCacheHolder<Key, Params, Entity, QueryList, Response, ParamsResponse> {
    /**
     * Because the property is lazy, createCache runs on first read rather than during
     * construction, so subclass fields that createCache uses are already initialized.
     */
    private val lazyCache: DelegatingRepo<Key, Params, Entity, QueryList, Response, ParamsResponse> by lazy { createCache() }

    protected abstract fun createCache(): DelegatingRepo<Key, Params, Entity, QueryList, Response, ParamsResponse>
}
