/*
 * Narrows the base repository to a paginated delegate. That delegate serves as list source, query
 * config, remote source and params consumer. It is taken once from getDelegateHolder() on first
 * use and held in this class's own lazy property, so delegate2 needs no cast.
 */
package app.cache.source

import app.broadcast.BroadcastDispatcher
import app.cache.disk.QueryStore
import app.cache.key2.PageKey
import app.cache.memory.MemoryCache
import app.cache.repo.PaginatedRepo
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.core.paging.Page
import app.core.paging.PageSource
import app.events.AppEventType
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import io.reactivex.annotations.Beta

/**
 * Repository whose data access is backed by a [PaginatedRepo] delegate
 *
 * @param Entity Type of Entity/list items
 * @param Key Type of Entity's id
 */
@Beta
abstract class DataListRepository<Key : Any, Entity : PageSource, QueryList : Page<Entity>, Params : PageKey> protected constructor(
    requestProcessor: DataRequestProcessor,
    memoryCache: MemoryCache<Key, Entity>?,
    secondaryListCache: QueryStore<Key, Entity, Params>,
    eventManager: BroadcastDispatcher<AppEventType>?
) : BaseDataRepository<Key, Entity, QueryList, Params>(
    requestProcessor,
    memoryCache,
    secondaryListCache,
    eventManager
) {
    private val delegateLazy by lazy { getDelegateHolder().delegate }

    abstract override fun getDelegateHolder(): RepositoryDelegateHolder<Key, Params, Entity, QueryList, *, *>

    override val delegate2: PaginatedRepo<Key, Params, Entity, QueryList, *, *>
        get() = delegateLazy


    /**
     * Final, so the paginated delegate always receives the params of saved lists.
     */
    protected final override fun getParamsHandler(): ParamsConsumer<Params>? {
        return delegate2
    }


    protected open fun fetchWithPrefetch(params: Params): DataRequest.DataRequestBuilder<List<Entity>> {
        // The prefetch loads straight from the delegate. The request built by prefetchEntities
        // uses NO_CACHE, and empty results are not stored.
        return prefetchEntities(params, ItemLoader { delegate2.load(params) })
    }
}
