/*
 * Repository variant that receives a paginated cache helper in its constructor. It uses that
 * helper as list source, query config and remote source in place of the delegate-holder mechanism.
 * Subclasses still supply the params handler and the secondary-cache flag.
 */
package app.cache.source

import app.cache.disk.ListStore
import app.cache.loader.KeyedMapper
import app.cache.loader.Loader
import app.cache.loader.SourceLoader
import app.cache.memory.MemoryCache
import app.cache.source.repository.delegate.DelegatingCacheHolder
import app.core.paging.PageSource
import app.data.repository.paginated.PaginatedCacheBase
import app.events.AppEventType
import app.broadcast.BroadcastDispatcher
import app.cache.key2.PageKey
import app.core.paging.Page
import com.zalvalin.data.repository.request.DataRequestProcessor

@Suppress("unused")
abstract class RepoBackedRepository<Key : Any, Value : PageSource, QueryList : Any, Param : PageKey> protected constructor(
    requestProcessor: DataRequestProcessor,
    memoryCache: MemoryCache<Key, Value>?,
    secondaryListCache: ListStore<Key, Value>,
    private val repoHelper: PaginatedCacheBase<Key, Value, QueryList, Param, *, *>,
    eventManager: BroadcastDispatcher<AppEventType>?
) : BaseDataRepository<Key, Value, QueryList, Param>(requestProcessor, memoryCache, secondaryListCache,eventManager) {


    override fun getListSource(): SourceLoader<List<Value>, QueryList, QueryList, Param> {
        // Only the SourceLoader interface is checked at runtime. Type argument mismatches surface
        // later, when results are used.
        @Suppress("UNCHECKED_CAST")
        return repoHelper as SourceLoader<List<Value>, QueryList, QueryList, Param>
    }

    override fun getQueryConfig(): KeyedMapper<Key, Value, Value> {
        return repoHelper
    }

    override fun getRemoteSource(): Loader<Key, Value> {
        return repoHelper
    }

    /**
     * Always throws. Because list source, query config and remote source are overridden above, the
     * base class reaches this only through delegate2.
     */
    override fun getDelegateHolder(): DelegatingCacheHolder<Key, Param, Value, QueryList, *, *> {
        throw UnsupportedOperationException("Use superclass with repo delegate framework")
    }
}
