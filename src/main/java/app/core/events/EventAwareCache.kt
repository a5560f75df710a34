/*
 * Loads data through BaseDataLoader while listening for entity create, update and delete
 * broadcasts, so loaded results can react to changes of one entity class. start subscribes to the
 * event dispatcher and routes each event through dispatchEvent to the onEntity hooks. Those hooks
 * filter by getEntityClass and acceptsEvent, and for updates and deletes they drop repeated or
 * older events by comparing lastModifiedAt strings kept per id. Separately, forced-refresh
 * requests register their callback key in a counted list in executeRequest and release it on
 * delivery or error, and hasPendingCallbacks reports whether any entries remain.
 */
package app.core.events

import android.content.BroadcastReceiver
import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.count.CountingStore
import app.cache.holder.KeyCounter
import app.cache.holder.TickListener
import app.data.loader.BaseDataLoader
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.timestamp.LastModifiedAware
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import data.access.event.EntityDeletedEvent
import data.access.event.EntityEvent
import data.access.event.ProjectEntityEvent
import io.reactivex.annotations.Beta
import java.util.Collections
import timber.log.Timber

@Beta
abstract class EventAwareCache<Data : Any, Listener : DataCallback<Data>> protected constructor(
    private val eventManager: BroadcastDispatcher<AppEventType>
) : BaseDataLoader<Data, Listener>(), TickListener {
    /**
     * Set by start and handed back to the dispatcher in stop; null until start has run.
     */
    private var receivers: Set<BroadcastReceiver>? = null
    /**
     * A list rather than a set, because one key may appear twice and is released one entry per
     * delivery.
     */
    private val callbackKeys = ArrayList<String>()
    /**
     * Last lastModifiedAt seen per entity id, filled only by accepted updates and deletes and
     * emptied by refresh.
     */
    private val lastModifiedById = HashMap<Long, String?>()
    private val knownKeys = HashSet<String>()

    /**
     * Returns the live set itself, so callers that change it change this loader's state.
     */
    fun getKnownKeys(): MutableSet<String> {
        return knownKeys
    }

    protected open fun getEntityClass(): Class<*>? {
        return null
    }

    protected open val entityName: String
        /**
         * Returns the simple name of [getEntityClass], or "entity" if there is none.
         */
        get() = getEntityClass()?.simpleName ?: "entity"

    /**
     * With no entity class configured, every entity event is rejected here, so the create, update
     * and delete hooks never fire.
     */
    private fun isEntityClass(compareTo: Class<*>): Boolean {
        val entityClass = getEntityClass()
        return entityClass != null && entityClass.isAssignableFrom(compareTo)
    }

    protected open fun acceptsEvent(event: EntityEvent<*>): Boolean {
        return true
    }

    /**
     * Collects the matching listeners first and only then calls them, so the callbacks run over a
     * list fixed before any of them runs.
     */
    private fun forEachEntityListener(callback: (TickListener) -> Unit) {
        val listeners = getListeners()
        val tickListeners = ArrayList<TickListener>()
        for (listener in listeners) {
            if (listener is TickListener) {
                tickListeners.add(listener)
            }
        }
        for (listener in tickListeners) {
            callback(listener)
        }
    }

    protected open fun getExtraEventTypes(): List<AppEventType> {
        return Collections.emptyList()
    }

    private val entityEventTypes: List<AppEventType>
        /**
         * These are the most common entity events, but you can also add more by overriding
         * [getExtraEventTypes].
         *
         * @return The entity event types that will fire this refresher.
         */
        get() = listOf(
            AppEventType.EntityCreated,
            AppEventType.EntityUpdated,
            AppEventType.EntityDeleted
        )

    /**
     * Disables the loader only when no forced-refresh callback key is still waiting.
     */
    fun refreshWhenIdle() {
        if (!hasPendingCallbacks()) {
            setEnabled(false)
        }
    }

    protected fun recordModifiedAt(id: Long, modifiedInfo: LastModifiedAware) {
        lastModifiedById.put(id, modifiedInfo.lastModifiedAt)
    }

    /**
     * The model must be the event class matching the type, or the cast throws ClassCastException.
     * Types added through getExtraEventTypes reach the empty branch and are ignored unless a
     * subclass overrides this.
     */
    protected open fun dispatchEvent(event: AppEventType, model: Parcelable?) {
        when (event) {
            AppEventType.EntityCreated -> onEntityCreated(model as ProjectEntityEvent<*>)
            AppEventType.EntityUpdated -> onEntityUpdated(model as ProjectEntityEvent<*>)
            AppEventType.EntityDeleted -> onEntityDeleted(model as EntityDeletedEvent<*>)
            else -> {
            }
        }
    }

    /**
     * Creations skip isNewerEvent and record no timestamp, so a later update for the same id is
     * still compared against whatever was stored before.
     */
    protected open fun onEntityCreated(model: ProjectEntityEvent<*>) {
        if (isEntityClass(model.entityClass) && acceptsEvent(model)) {
            onEntityAddedById(model.entityId)
        }
    }

    open fun onEntityAddedById(id: Long) {
    }

    protected open fun onEntityDeleted(model: EntityDeletedEvent<*>) {
        if (isEntityClass(model.entityClass) && acceptsEvent(model)) {
            // The timestamp is recorded before the hook runs, so a repeat of the same delete
            // arriving later is dropped as repeated.
            if (isNewerEvent(model)) {
                recordModifiedAt(model.entityId, model)
                onEntityDeletedById(model.entityId)
            }
        }
    }

    protected open fun onEntityUpdated(model: ProjectEntityEvent<*>) {
        if (isEntityClass(model.entityClass) && acceptsEvent(model)) {
            if (isNewerEvent(model)) {
                recordModifiedAt(model.entityId, model)
                onEntityUpdatedById(model.entityId)
            }
        }
    }

    open fun onEntityUpdatedById(id: Long) {
    }

    /**
     * A delete is forwarded as a tick for that id to every listener that is a TickListener.
     */
    open fun onEntityDeletedById(id: Long) {
        onTick(id)
    }

    override fun onTick(id: Long) {
        forEachEntityListener { listener -> listener.onTick(id) }
    }

    override fun onPreDataDelivered(data: Data, params: DataParams, callbackKey: String) {
        super.onPreDataDelivered(data, params, callbackKey)
        onDataReceived(data, params)
    }

    protected open fun onDataReceived(data: Data, params: DataParams) {
    }

    protected override fun onRequestError(ex: Exception, params: DataParams, callbackKey: String) {
        super.onRequestError(ex, params, callbackKey)
        // On a failed forced refresh, every entry for the key is removed, including the second
        // entry of a cache-first request.
        if (params.forceRefresh) {
            removeCallbackKey(callbackKey)
        }
    }

    protected open fun registerKeyOnRefresh(
        params: DataParams,
        strategy: DataStrategy,
        callbackKey: String
    ) {
        if (params.forceRefresh) {
            addCallbackKey(strategy, callbackKey)
        }
    }

    protected open fun releaseKeyOnRefresh(params: DataParams, callbackKey: String) {
        if (params.forceRefresh) {
            tryRemoveCallbackKey(callbackKey)
        }
    }

    protected override fun dispatchDataItem(
        item: Resource<Data>,
        params: DataParams,
        callbackKey: String
    ) {
        super.dispatchDataItem(item, params, callbackKey)
        // Each delivery releases one entry. For example, a cache-first key "k" is stored as [k,
        // k]; the first delivery leaves [k] and the second leaves the list empty.
        releaseKeyOnRefresh(params, callbackKey)
    }

    protected override fun executeRequest(
        builder: DataRequest.DataRequestBuilder<Data>,
        callbackKey: String,
        params: DataParams
    ) {
        // The key is registered before the request starts, so a delivery that arrives immediately
        // finds it to release.
        registerKeyOnRefresh(params, selectPolicy(params.forceRefresh), callbackKey)
        super.executeRequest(builder, callbackKey, params)
    }

    override fun refresh() {
        super.refresh()
        // Cleared after the parent refresh, so any event arriving afterwards counts as newer.
        lastModifiedById.clear()
    }

    /**
     * Final, so subclasses cannot change what clear does.
     */
    final override fun clear() {
        super.clear()
    }

    /**
     * Order interactor reports to its own callback instead of the listeners,
     * which receive only the resulting order.
     */
    @Beta
    fun <Key> loadWithOrder(orderInteractor: CountingStore<Key, Data>, orderListener: Listener) {
        // The interactor's map goes to countKeys on each listener instead of onData, so every
        // registered listener must be a KeyCounter or notifying throws IllegalStateException.
        attachInteractor(orderInteractor, OrderDataListener<Key>())
        addListener(orderListener)
    }

    private inner class OrderDataListener<Key> : DataCallback<Map<Key, Int>> {
        override fun onData(data: Map<Key, Int>, params: DataParams) {
            notifyRetainedOrder(data)
        }

        override fun showErrorWithParams(errorWithoutItems: Boolean, params: DataParams) {
            val ex: Exception = InteractorDataLoadException(errorWithoutItems, params)
            // Errors from the order interactor use a fixed callback key rather than a per-request
            // one.
            onRequestError(ex, params, "manual_order_data")
        }

        private fun notifyRetainedOrder(map: Map<Key, Int>) {
            notifyListeners { listener ->
                if (listener !is KeyCounter<*>) {
                    throw IllegalStateException("Your listener should implement RetainedOrderListener")
                }
                @Suppress("UNCHECKED_CAST") (listener as KeyCounter<Key>).countKeys(map)
            }
        }
    }

    protected open fun isNewerEvent(event: EntityEvent<*>): Boolean {
        val lastVersion = lastModifiedById.get(event.entityId)
        val lastModifiedAt = event.lastModifiedAt
        // Values are compared as strings in lexicographic order: a stored "b" against an incoming
        // "a" is older and dropped, and equal values are dropped as repeats. If either side is
        // null the event is accepted.
        if (lastModifiedAt != null && lastVersion != null) {
            if (lastVersion == lastModifiedAt) {
                Timber.v(this.className() + " - Entity modified: repeated event detected for [" + event + "]")
            } else if (lastVersion.compareTo(lastModifiedAt) > 0) {
                Timber.v(this.className() + " - Entity modified: older event detected for [" + event + "]")
            } else {
                return true
            }
            return false
        }
        return true
    }

    protected open fun buildPrefetchCallbackKey(): String {
        return String.format("callbacks_key:prefetch:%s", entityName)
    }

    protected open fun buildEntityCallbackKey(entityId: Long): String {
        // For entityName "Task" and id 42 this gives "callbacks_key:Task:42"; buildPageCallbackKey
        // with page 3 gives "callbacks_key:Task:page-3".
        return String.format("callbacks_key:%s:%d", entityName, entityId)
    }

    protected open fun buildPageCallbackKey(page: Int): String {
        return String.format("callbacks_key:%s:page-%d", entityName, page)
    }

    @Beta
    protected open fun clearCallbackKeys() {
        callbackKeys.clear()
    }

    @Beta
    open fun hasPendingCallbacks(): Boolean {
        return !callbackKeys.isEmpty()
    }

    @Beta
    protected open fun addCallbackKey(strategy: DataStrategy, callbackKey: String) {
        callbackKeys.add(callbackKey)
        // Cache-first requests are counted twice, so hasPendingCallbacks stays true until two
        // deliveries have each released one entry.
        if (strategy == DataStrategy.CACHE_FIRST_STRATEGY) {
            callbackKeys.add(callbackKey)
        }
    }

    @Beta
    protected open fun removeCallbackKey(callbackKey: String) {
        // ArrayList.remove drops only the first match, hence the loop until no copy remains.
        while (callbackKeys.contains(callbackKey)) {
            callbackKeys.remove(callbackKey)
        }
    }

    @Beta
    protected open fun tryRemoveCallbackKey(callbackKey: String): Boolean {
        // Removes a single occurrence and returns false if the key was not present.
        return callbackKeys.remove(callbackKey)
    }

    /**
     * Restart refresh if a refresh is in progress.
     */
    @Beta
    open fun restartIfLoading() {
        // Only acts while loading: it refreshes, which also clears the stored timestamps, and then
        // disables the loader.
        if (isLoading()) {
            refresh()
            setEnabled(false)
        }
    }

    override fun cancelAllRequests() {
        super.cancelAllRequests()
        // Cancelled requests will never deliver, so their keys are dropped here to keep
        // hasPendingCallbacks from staying true.
        clearCallbackKeys()
    }

    /**
     * Subclasses can pass an instance as an interactor callback to relay its data and errors
     * unchanged to all listeners.
     */
    abstract inner class CallbackForwarder : DataCallback<Data> {
        override fun onData(data: Data, params: DataParams) {
            notifyListeners { listener -> listener.onData(data, params) }
        }

        override fun showErrorWithParams(errorWithoutItems: Boolean, params: DataParams) {
            notifyListeners { listener ->
                listener.showErrorWithParams(
                    errorWithoutItems,
                    params
                )
            }
        }
    }

    override fun stop() {
        // Hands the receivers kept by start to the dispatcher before the parent stops; if start
        // never ran, this passes null.
        eventManager.addReceivers(receivers)
        super.stop()
    }

    override fun start() {
        super.start()
        // Always includes the three entity event types; getExtraEventTypes only adds to them.
        val eventTypes = entityEventTypes + getExtraEventTypes()
        receivers = eventManager.subscribe({ event, model ->
            dispatchEvent(event, model)
        }, eventTypes)
    }
}
