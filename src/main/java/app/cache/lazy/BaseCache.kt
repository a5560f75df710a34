/*
 * Supplies the repository delegate for a lazy cache: getDelegate returns a PaginatedRepo that the
 * subclass's createCache builds on first request and that is reused afterwards.
 */
package app.cache.lazy

import app.cache.key2.PageKey
import app.cache.repo.PaginatedRepo
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.core.paging.PageSource

/**
 * A convenient base class for caches with [PaginatedRepo]
 */
abstract class BaseCache<Key : Any,
        Params : PageKey,
        Entity : PageSource,
        QueryList : Any,
        Response, ParamsResponse> : LazyCacheBase<Key, Params, Entity, QueryList, Response, ParamsResponse>(),
    RepositoryDelegateHolder<Key, Params, Entity, QueryList, Response, ParamsResponse> {

    /**
     * Kotlin's default lazy is synchronized, so createCache runs at most once for this property,
     * even when the first calls arrive on several threads.
     */
    private val lazyDelegate by lazy { createCache() }

    override fun getDelegate(): PaginatedRepo<Key, Params, Entity, QueryList, Response, ParamsResponse> {
        return lazyDelegate
    }

    /**
     * Narrows the inherited createCache return type to PaginatedRepo, so the lazy delegate can be
     * returned from getDelegate without a cast.
     */
    abstract override fun createCache(): PaginatedRepo<Key, Params, Entity, QueryList, Response, ParamsResponse>
}
