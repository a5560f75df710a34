/*
 * Base repository that sends item, query and list loading through a delegate fetched lazily from a
 * subclass. It builds cache-backed requests for text filtering and prefetching, and broadcasts
 * entity created, updated and deleted events through an optional dispatcher. Subclasses supply the
 * delegate holder, the params handler and whether a secondary cache exists. These are read on
 * first use rather than during construction. List-save and item-persist callbacks go to a
 * DeletableItemCache, which exists only with a secondary cache. Params of saved lists are passed
 * on to the params consumer.
 */
package app.cache.source

import app.broadcast.BroadcastDispatcher
import app.cache.disk.ListStore
import app.cache.key2.CacheKeyMarker
import app.cache.loader.KeyedMapper
import app.cache.loader.ListLoader
import app.cache.loader.Loader
import app.cache.loader.ResultLoader
import app.cache.loader.SourceLoader
import app.cache.memory.MemoryCache
import app.cache.repo.DelegatingRepo
import app.cache.source.repository.delegate.DelegatingCacheHolder
import app.core.paging.PageItem
import app.core.paging.PageSource
import app.cache.Resource
import app.entity2.getProjectId
import app.events.AppEventType
import app.repository.base.ListRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import data.access.event.EntityDeletedEvent
import data.access.event.EntityEvent
import data.access.event.ProjectEntityEvent
import data.access.params.TextFilterable
import data.access.params.TextFilterable.TextFilterableHelper.canTextFilter
import app.cache.key2.PageKey
import io.reactivex.annotations.Beta
import timber.log.Timber

@Beta
abstract class BaseDataRepository<Key : Any, Value : PageSource, QueryList : Any, Params : PageKey> protected constructor(
    requestProcessor: DataRequestProcessor,
    memoryCache: MemoryCache<Key, Value>?,
    secondaryListCache: ListStore<Key, Value>,
    open val eventManager: BroadcastDispatcher<AppEventType>?
) : ListRepository<Key, Value, Value, QueryList, QueryList, Params>(
    requestProcessor,
    memoryCache,
    secondaryListCache
) {
    /**
     * Built once on first access. It is null when hasSecondaryCache() returns false, which makes
     * the delete, persist and list-saving hooks below do nothing.
     */
    val listEventNotifier: DeletableItemCache<Key>? by lazy { createEventNotifier() }

    /**
     * getDelegateHolder() is called once, on the first read through delegate2, and its delegate is
     * kept from then on.
     */
    private val delegateLazy by lazy { getDelegateHolder().delegate }

    /**
     * getParamsHandler() is also called only once. A null result means params of saved lists are
     * not forwarded anywhere.
     */
    private val paramsHandlerLazy by lazy { getParamsHandler() }
    private val paramsListener: ParamsConsumer<Params>?
        get() = paramsHandlerLazy

    protected abstract fun getDelegateHolder(): DelegatingCacheHolder<Key, Params, Value, QueryList, *, *>

    protected open val delegate2: DelegatingRepo<Key, Params, Value, QueryList, *, *>
        get() = delegateLazy

    protected abstract fun getParamsHandler(): ParamsConsumer<Params>?

    // Whether the list event notifier is created
    protected abstract fun hasSecondaryCache(): Boolean

    /**
     * Always throws, so a subclass that needs a remote list source must override this.
     */
    override fun getRemoteListSource(): ListLoader<Key, Value> {
        throw UnsupportedOperationException("Must override getItemsListConfig()")
    }

    override fun getQueryItemsRequest(params: Params): DataRequest.DataRequestBuilder<QueryList> {
        // Filtering applies only when params implement TextFilterable and canTextFilter() allows
        // it. Otherwise the superclass builds the ordinary query request.
        return if (params is TextFilterable && params.canTextFilter()) {
            buildFilterRequest(params)
        } else {
            super.getQueryItemsRequest(params)
        }
    }

    override fun getListSource(): SourceLoader<List<Value>, QueryList, QueryList, Params> {
        // Only the SourceLoader interface is checked at runtime. The type arguments are erased, so
        // a mismatch there shows up later when results are used.
        @Suppress("UNCHECKED_CAST")
        return delegate2 as SourceLoader<List<Value>, QueryList, QueryList, Params>
    }

    private fun createEventNotifier(): DeletableItemCache<Key>? =
        if (hasSecondaryCache()) createListEventNotifier() else null

    /**
     * Override this method to implement event notifier for delete behavior
     */
    protected open fun createListEventNotifier(): DeletableItemCache<Key> {
        // The !! throws NullPointerException if hasSecondaryCache() is true but no event manager
        // was passed in.
        return DeletableItemCache(eventManager!!, secondaryListCache)
    }

    protected open fun createEntityUpdatedEvent(
        entity: Value,
        entityClass: Class<out Value>,
        tag: String?
    ): ProjectEntityEvent<Value> {
        // If a business ID is not provided, we can't provide a default impl
        check(entity is BusinessIdEntity) { "Entity must implement BusinessIdEntity to use default EntityUpdatedEvent handling" }
        // The preceding check smart-casts entity so its id and project id can be read. Entities of
        // other types throw IllegalStateException unless a subclass overrides this method.
        return ProjectEntityEvent(entity.id, entityClass, entity.getProjectId() , tag)
    }


    protected open fun onQueryListLoaded(queryList: QueryList): QueryList {
        return queryList
    }

    //region / BUILDERS /

    open fun buildFilterRequest(params: Params): DataRequest.DataRequestBuilder<QueryList> {
        // Throws IllegalArgumentException for params that are not TextFilterable.
        // getQueryItemsRequest sends only filterable params here.
        require(params is TextFilterable)

        // Read once, so the query action and the source action both use the same loader.
        val loader = listSource
        return requestBuilder(
            DataRequest2.CacheRequestBuilder<QueryList>().apply {
                setContextName("filter:${getItemsListName()}")
                setQueryAction { loader.queryFrom(params, null) }

                setContextProvider {
                    buildRequestKey("filter", params)
                }
                setSourceAction {
                    // Fetched lists pass through onQueryListLoaded before being returned, so
                    // subclasses can adjust them.
                    onQueryListLoaded(loader.sourceFor(params))
                }
            }
        )
    }

    /**
     * Example: prefix "filter", query item name "items" and a params hash of 12345 give
     * "filter:items:12345". Params with equal hash codes map to the same key.
     */
    protected open fun buildRequestKey(prefix: String, params: Params): String =
        prefix + ":" + getQueryItemName() + ":" + params.hashCode()

    /**
     * Prefetch additional data/entities. Prefetch strategy is performed as no cache. This method provides built-in
     * callbacks that can be used to provide further functionality with either
     *
     * - [onPrefetchComplete] to get notified after complete
     *
     * @param prefetchParams Params used for prefetch to identify request
     * @param prefetchSourceAction The sourceAction called to fetch data.
     * @return `DataRequestBuilder` for this request
     */
    protected open fun prefetchEntities(
        prefetchParams: Params,
        prefetchSourceAction: ItemLoader<Value>
    ): DataRequest.DataRequestBuilder<List<Value>> {
        // NO_CACHE is applied to the finished request, after the builder has been configured.
        return requestBuilder(
            DataRequest2.CacheRequestBuilder<List<Value>>().apply {
                // No separator is added here, so a query item name of "items" gives the context
                // name "prefetchitems".
                setContextName("prefetch" + getQueryItemName())

                withCacheModeCheck()
                setSourceAction(prefetchSourceAction::invoke)

                setContextProvider { buildRequestKey("prefetch", prefetchParams) }
                // Results go to memory through listPutter. The disk write goes through
                // handlePrefetchedData, which skips empty lists and wraps the write in the start
                // and complete hooks.
                setStoreMemoryAction(listPutter)
                setStoreIoAction { requestKey: String?, data: Resource<List<Value>> -> handlePrefetchedData(prefetchParams, requestKey, data) }
            }
        ).also { request ->
            request.setStrategy(DataStrategy.NO_CACHE)
        }
    }

    protected open fun onPrefetchStart(
        prefetchParams: Params,
        data: Resource<List<Value>>
    ) {
    }

    protected open fun onPrefetchComplete(
        prefetchParams: Params,
        data: Resource<List<Value>>
    ) {
    }

    //endregion


    //region/ REFRESH /

    protected open fun refreshSingleEntity(itemId: Key): Value {
        // NO_CACHE forces a fresh fetch, and get() blocks until it finishes. Any exception is
        // logged at info level and rethrown unchanged.
        try {
            val request = getQueryItem(itemId)
            request.useDefaultContext()
            request.setStrategy(DataStrategy.NO_CACHE)
            return request.fetch().get()
        } catch (e: Exception) {
            Timber.i(e, "Refresh for entity id '$itemId' failed")
            throw e
        }
    }
    //endregion

    /*

    -----  EVENTS  -----

     */

    protected open fun fireEntityCreatedEvent(entity: Value, entityClass: Class<out Value>, tag: String? = null) {
        // Entities that are not BusinessIdEntity throw IllegalStateException, because the event
        // needs their id and project id.
        check(entity is BusinessIdEntity) { "Entity must implement 'BusinessIdEntity' to use default 'EntityCreated' handling" }
        val event = ProjectEntityEvent(entity.id, entityClass, entity.getProjectId(), tag)
        fireEntityCreated(event)
    }

    protected open fun fireEntityCreated(event: ProjectEntityEvent<Value>) {
        fireEvent(AppEventType.EntityCreated, event)
    }



    private fun fireEvent(eventType: AppEventType, event: EntityEvent<Value>)
    {
        // Throws IllegalStateException when the repository was built without an event manager.
        requireEventManager(eventManager).dispatch(eventType, event)
    }

    protected open fun fireEntityDeleted(id: Long, entityClass: Class<out PageItem>, tag: String?)
    {
        // The open property is read once, so the same value is both checked and used.
        val eventManager = eventManager
        val event = EntityDeletedEvent(id, entityClass, tag)
        requireEventManager(eventManager).dispatch(AppEventType.EntityDeleted, event)
    }

    protected open fun fireEntityUpdated(entity: Value, entityClass: Class<out Value>, tag: String? = null) {
        fireEvent(AppEventType.EntityUpdated, createEntityUpdatedEvent(entity, entityClass, tag))
    }

    private fun requireEventManager(
        eventManager: BroadcastDispatcher<AppEventType>?
    ): BroadcastDispatcher<AppEventType> =
        checkNotNull(eventManager) { "EventManager must be set to fire data events" }

// ------  Handler Methods  ------- //

    override fun getQueryConfig(): KeyedMapper<Key, Value, Value> {
        return delegate2
    }

    override fun getRemoteSource(): Loader<Key, Value> {
        return delegate2
    }

    /**
     * Null when there is no secondary cache. Otherwise the notifier is cast, unchecked, to the
     * requested item type.
     */
    override fun <D : PageItem> getDeleteConfig(): ResultLoader<Key, D>? {
        @Suppress("UNCHECKED_CAST")
        return listEventNotifier as ResultLoader<Key, D>?
    }


    override fun onListSaving(data: Resource<List<Value>>) {
        listEventNotifier?.onListDeleted(data)
    }

// ------ CALLBACKS ------ //
    override fun onItemPersisted(data: Resource<Value>) {
        listEventNotifier?.onDataDeleted(data)
    }

    /**
     * Notify that list items were saved to cache successfully
     *
     * @param requestParams The params used for request
     * @param data          The list data saved/returned to requester
     */
    override fun onListItemsSaved(requestParams: Params, data: Resource<List<Value>>) {
        // The superclass callback runs first, so the params consumer is notified only after it
        // returns.
        super.onListItemsSaved(requestParams, data)
        paramsListener?.accept(requestParams)
    }

    private fun handlePrefetchedData(
        prefetchParams: Params,
        requestKey: String?,
        data: Resource<List<Value>>
    ) {
        // An empty prefetch result is not written to disk, and neither hook is called.
        if (data.get().isEmpty()) {
            return
        }
        onPrefetchStart(prefetchParams, data)
        listUpdater.storeToDisk(requestKey, data)
        onPrefetchComplete(prefetchParams, data)
    }
}
