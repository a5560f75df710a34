package app.data.loader

import app.cache.Resource
import app.cache.data.needsRefresh
import app.core.NetworkErrors
import app.core.RxErrors
import app.interactor.managed.CacheView
import app.interactor.managed.ManagedInteractors
import app.interactor.params.DataParams
import app.listener.StringListener
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import com.zalvalin.data.repository.request.ReleaseHolder
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.release.Releasable
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Base loader that runs data requests, tracks their releasable callbacks by key and request ids by
 * params, fans results out to the attached listeners, and forwards lifecycle calls to a
 * ManagedInteractors delegate.
 */
abstract class BaseDataLoader<Data : Any, Listener : DataCallback<Data>> protected constructor() : ListController<Data, Listener>, CacheView, CacheView.CacheViewCallback, StringListener {

    /**
     * The class name used for log messages
     */
    private val className: String = javaClass.simpleName

    /**
     * The listeners for this object
     */
    private val dataListeners: MutableList<Listener> = CopyOnWriteArrayList()

    /**
     * If data has been delivered since the request flag was last reset
     */
    private val dataRequested = AtomicBoolean(false)

    /**
     * The request ids of the active requests
     */
    private val activeParams: MutableSet<Long> = HashSet()

    /**
     * Policy used for normal loads; read through getPrimaryPolicy() so subclasses can swap it.
     */
    private val primaryPolicy: DataStrategy = DataStrategy.DEFAULT

    /**
     * Policy used for forced refreshes and for executeRequestWithCallback; read through
     * getSecondaryPolicy().
     */
    private val secondaryPolicy: DataStrategy = DataStrategy.NO_CACHE

    /**
     * Gets the request tag for the requests
     */
    protected fun getTagForRequest(): String? {
        return tagForRequest
    }

    /**
     * forceRefresh selects the secondary policy (NO_CACHE by default); otherwise the primary one
     * (DEFAULT) is used. Subclasses can override either value.
     */
    protected open fun selectPolicy(forceRefresh: Boolean): DataStrategy {
        return if (forceRefresh) getSecondaryPolicy() else getPrimaryPolicy()
    }

    fun isLoading(): Boolean {
        return loading.get()
    }

    /**
     * Sets the tag for the requests
     *
     * @param tag The value of the tag
     */
    override fun onValue(tag: String?) {
        // The new tag applies to requests built after this call; requests already running keep
        // their context key.
        this.tagForRequest = tag
    }

    /**
     * @return True if there are requests whose parameters are still tracked, otherwise false
     */
    open fun hasActiveRequests(): Boolean {
        return !activeParams.isEmpty()
    }

    /**
     * Handles a data response for the item data
     *
     * @param dataItem       The response data
     * @param dataParams     The parameters used to make the request
     * @param callbacksKey   The key for the request
     * @param contextualTask An optional task that can be used while processing the data
     */
    private fun <T> handleData(dataItem: Resource<T>, dataParams: DataParams, callbacksKey: String, contextualTask: ((Resource<T>, DataParams, String) -> Unit)?) {
        // Params are untracked before the contextual task runs, so the task sees
        // hasActiveRequests() without this request.
        untrackParams(dataItem, dataParams, callbacksKey)

        if (contextualTask != null) {
            contextualTask.invoke(dataItem, dataParams, callbacksKey)
        }

        // The base setEnabled does nothing for false; this only has an effect where setEnabled is
        // overridden.
        if (shouldRefreshAfterHandle() && needsRefresh(dataItem)) {
            setEnabled(false)
        }
    }

    /**
     * Called to dispatch data to the listeners and to notify {@link #onDataItemLoaded(Resource, DataParams, String)} the first time data is delivered
     *
     * @param dataItem     The response data
     * @param callbacksKey The key for the request
     * @param dataParams   The parameters used to make the request
     */
    protected fun processDataItem(dataItem: Resource<Data>, callbacksKey: String, dataParams: DataParams) {
        dispatchDataItem(dataItem, dataParams, callbacksKey)

        // Notify the subclass of the data item if this is the first time the item has been loaded
        if (dataRequested.compareAndSet(false, true)) {
            onDataItemLoaded(dataItem, dataParams, callbacksKey)
        }
    }

    /**
     * A callback invoked when a data resource has been loaded for the first time
     *
     * @param dataItem     The data item
     * @param dataParams   The parameters used to make the request
     * @param callbacksKey The key used to make the request
     */
    protected open fun onDataItemLoaded(dataItem: Resource<Data>, dataParams: DataParams, callbacksKey: String) {
        // shouldRefreshOnAttach() is true by default, so a stale first item triggers pause(),
        // which only forwards to the delegate.
        if (dataItem.isStale() && shouldRefreshOnAttach()) {
            pause()
        }
    }

    /**
     * Tracks the param for a started request in case the dispatched request fails and needs to be removed
     *
     * @param dataParams   The parameters for a request
     * @param callbacksKey The string key for the params
     */
    protected open fun trackParams(dataParams: DataParams, callbacksKey: String) {
        // Only requestId is stored; callbacksKey is unused here. Duplicate ids collapse into one
        // entry, so a single untrack removes them all.
        activeParams.add(dataParams.requestId)
    }

    /**
     * A managed interactor to attach
     *
     * @param interactor The interactor to attach
     * @param listener   The listener to attach to the interactor
     * @param <I>        The type of the interactor
     * @param <D>        The data type the interactor dispatches
     * @param <L>        The callback for the data to be dispatched to
     */
    open fun <I : ListController<D, L>, D, L : DataCallback<D>> attachInteractor(interactor: I, listener: L) {
        delegate.registerManagedInteractor(interactor, listener)
    }

    /**
     * Sets if the interactor has been enabled: setEnabled, loadData and setEnabled3 are one call
     * under the three names that subclasses override
     *
     * @param enabled If the interactor is enabled
     */
    override fun setEnabled(enabled: Boolean) = loadData(enabled)

    open fun loadData(enabled: Boolean) = setEnabled3(enabled)

    open fun setEnabled3(enabled: Boolean) {
        // Only enabling can trigger this, and only when shouldRefreshOnVisible() is overridden to
        // return true.
        if (enabled && shouldRefreshOnVisible()) {
            pause()
        }
    }

    /**
     * Executes a request with the given information
     *
     * @param requestBuilder The request to enqueue
     * @param callbacksKey   The key for the request
     * @param dataParams     The parameters used to make the request
     */
    protected open fun executeRequest(requestBuilder: DataRequest.DataRequestBuilder<Data>, callbacksKey: String, dataParams: DataParams) {
        // Store the loading flag
        setLoading(true)

        // Select the policy
        val dataPolicy: DataStrategy = selectPolicy(dataParams.forceRefresh)
        // Requests with equal callbacksKey and equal params hash share one key, so storeCallback
        // reuses the same holder for them.
        val key: String = buildRequestKey(callbacksKey, dataParams)

        requestBuilder.setSuccessCallback(object : DataRequest.DataResultCallback<Data> {
            override fun onSuccess(dataItem: Resource<Data>) {
                processDataItem(dataItem, callbacksKey, dataParams)
            }
        })

        requestBuilder.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(e: Exception) {
                onRequestError(e, dataParams, callbacksKey)
            }
        })

        requestBuilder.setContextKey(requestKeyForTag())
        requestBuilder.setStrategy(dataPolicy)

        // execute() starts the request directly; the returned releasable is kept so the request
        // can be cancelled by key.
        val callback: Releasable = requestBuilder.execute()
        storeCallback(key, callback)
    }

    /**
     * Executes a request using only a force refresh flag. See {@link #executeRequest(DataRequest.DataRequestBuilder, String, DataParams)}
     *
     * @param requestBuilder The request to enqueue
     * @param callbacksKey   The key for the request
     * @param forceRefresh   If the request should forceRefresh the request
     */
    protected open fun executeRequestWithFlag(requestBuilder: DataRequest.DataRequestBuilder<Data>, callbacksKey: String, forceRefresh: Boolean) {
        // Equivalent to executeRequest with freshly created params; tracking relies on params
        // hash, so each call gets its own key unless hashes match.
        executeRequest(requestBuilder, callbacksKey, DataParams.FACTORY.create(forceRefresh))
    }

    override fun refresh() {
        // Order matters: requests are cancelled first so no late callback sees the reset flags,
        // then both flags are cleared before the delegate refreshes.
        cancelAllRequests()
        resetLoadingFlag()
        resetRequestFlag()

        delegate.refresh()
    }

    /**
     * Sets up a request that handles data and error
     *
     * @param requestBuilder The request to enqueue
     * @param callbacksKey   The key for the request
     */
    protected open fun <T> executeRequestSimple(requestBuilder: DataRequest.DataRequestBuilder<T>, callbacksKey: String) {
        // No contextual task: the result only updates tracking and the optional disable check.
        this.executeRequestWithCallback(requestBuilder, callbacksKey, null)
    }

    /**
     * Executes a request and runs a task with the data response
     *
     * @param requestBuilder The request to enqueue
     * @param callbacksKey   The key for the request
     * @param contextualTask An optional task that can be used while processing the data
     */
    protected open fun <T> executeRequestWithCallback(requestBuilder: DataRequest.DataRequestBuilder<T>, callbacksKey: String, contextualTask: ((Resource<T>, DataParams, String) -> Unit)?) {
        // The callbacks must be set before build(), but the params need request.createdAt, which
        // exists only after build(). The callbacks therefore read the params when they fire rather
        // than capturing them.
        val dataParamsRef = AtomicReference<DataParams>()

        requestBuilder.setSuccessCallback(object : DataRequest.DataResultCallback<T> {
            override fun onSuccess(dataItem: Resource<T>) {
                handleData(dataItem, dataParamsRef.get(), callbacksKey, contextualTask)
            }
        })

        requestBuilder.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(e: Exception) {
                handleRequestError(e, dataParamsRef.get(), callbacksKey)
            }
        })

        requestBuilder.setContextKey(requestKeyForTag())
        // This path always uses the secondary policy (NO_CACHE by default), matching the
        // forceRefresh=false params built below only through the override, not through
        // selectPolicy.
        requestBuilder.setStrategy(getSecondaryPolicy())

        val request: DataRequest<T> = requestBuilder.build()
        dataParamsRef.set(DataParams.FACTORY.create(false, request.getCreatedAt()))

        // Track the parameters for the request
        trackParams(dataParamsRef.get(), callbacksKey)

        // enqueue() runs only after the reference is set at the line above, so the callbacks see
        // filled params.
        storeCallback(buildRequestKey(callbacksKey, dataParamsRef.get()), request.enqueue())
    }

    /**
     * Enqueues a request for a subclass
     *
     * @param requestBuilder  The data request builder for the request
     * @param dataListeners   The listeners for the request
     * @param callbacksKey    The key for the request
     * @param forceRefresh    If the request should forceRefresh
     * @param <SecondaryData> The item that is being requested
     */
    protected open fun <SecondaryData : Any> executeSecondaryRequest(requestBuilder: DataRequest.DataRequestBuilder<SecondaryData>, dataListeners: List<StatusCallback<SecondaryData>>, callbacksKey: String, forceRefresh: Boolean) {
        // Set a success callback
        requestBuilder.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<SecondaryData> {
            override fun onSuccess(secondaryData: SecondaryData) {
                notifyListenersOfData(dataListeners, secondaryData)
            }
        })

        // Set an error callback
        requestBuilder.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(e: Exception) {
                notifyListenersOfError(dataListeners, e, callbacksKey)
            }
        })

        // Set the context key
        requestBuilder.setContextKey(requestKeyForTag())

        // Set the request caching policy
        requestBuilder.setStrategy(selectPolicy(forceRefresh))

        // Fire off the request
        val callback: Releasable = requestBuilder.execute()

        // Save the callback
        storeCallback(callbacksKey, callback)
    }

    /**
     * Removes a listener for the data
     *
     * @param listener The listener to remove
     */
    override fun removeListener(listener: Listener) {
        dataListeners.remove(listener)

        // Resetting on empty is opt-in (false by default). reset() also clears the listener list,
        // which is already empty here.
        if (shouldResetOnEmpty() && dataListeners.isEmpty()) {
            reset()
        }
    }

    override fun stop() {
        delegate.stop()
    }

    /**
     * Cancels the active request for the given key
     *
     * @param key The key that identifies which request to cancel
     */
    protected open fun cancelRequest(key: String) {
        // A key with no stored callback is a no-op apart from the remove.
        val callback: ReleaseHolder? = callbacksByKey[key]

        if (callback != null) {
            callback.release()
        }

        callbacksByKey.remove(key)
    }

    /**
     * Cancels all active requests
     */
    protected open fun cancelAllRequests() {
        // Cancel all the active requests
        for (reference in callbacksByKey.entries) {
            // Every holder is released before the map is cleared, and tracked params are dropped
            // too, so hasActiveRequests() becomes false.
            reference.value.release()
        }

        // Remove all the callbacks
        callbacksByKey.clear()

        clearActiveParams()
    }

    /**
     * Attaches a new listener
     *
     * @param listener The listener to attach
     */
    override fun addListener(listener: Listener) {
        dataListeners.add(listener)
    }

    /**
     * Resets the request flag
     */
    fun resetRequestFlag() {
        dataRequested.set(false)
    }

    override fun start() {
        delegate.start()
    }

    /**
     * Resets the loading flag
     */
    protected fun resetLoadingFlag() {
        loading.set(false)
    }

    /**
     * Creates the data delivery action for 'notifyListeners'
     *
     * @param dataItem   The response for the request
     * @param dataParams The parameters for the request
     * @return The delivery action
     */
    protected open fun createDeliveryAction(dataItem: Resource<Data>, dataParams: DataParams): (Listener) -> Unit {
        // Listeners receive the unwrapped value from get(), not the Resource.
        return { it.onData(dataItem.get(), dataParams) }
    }

    /**
     * Called at the start of {@link #clear()}, before the delegate is cleared.
     */
    protected open fun unloadResources() {
    }

    override fun clear() {
        unloadResources()
        delegate.clear()
    }

    /**
     * The interactors that manage the requests
     */
    private val delegate = ManagedInteractors()

    /**
     * The map which stores the callbacks for the specified data set
     */
    private val callbacksByKey = HashMap<String, ReleaseHolder>()

    /**
     * An object that holds if data is loading
     */
    private val loading = AtomicBoolean(false)

    /**
     * The tag that identifies the resource request
     */
    private var tagForRequest: String? = null

    /**
     * Stores a callback under the given key, reusing the existing holder for that key if there is one
     *
     * @param key         The key that identifies the callback
     * @param callbackRef The object containing information about the callback
     */
    protected open fun storeCallback(key: String, callbackRef: Releasable) {
        // An existing holder keeps its identity and only has its releasable swapped; this method
        // does not release the earlier releasable.
        val container: ReleaseHolder? = callbacksByKey[key]

        if (container != null) {
            // cancelRequest and cancelAllRequests release whatever releasable the holder has at
            // that moment.
            container.setReleasable(callbackRef)
        } else {
            callbacksByKey[key] = ReleaseHolder().apply { setReleasable(callbackRef) }
        }
    }

    /**
     * Runs the given action for each listener
     *
     * @param action The action to run for each listener
     */
    protected fun notifyListeners(action: (Listener) -> Unit) {
        // CopyOnWriteArrayList iterates a snapshot, so an action that adds or removes listeners
        // neither throws nor changes the current pass.
        for (listener in dataListeners) {
            action(listener)
        }
    }

    /**
     * Sets the loading flag
     *
     * @param isLoading If data is loading
     */
    protected fun setLoading(isLoading: Boolean) {
        loading.set(isLoading)
    }

    override fun pause() {
        delegate.pause()
    }

    /**
     * Logs the error and tells the listeners to show it
     *
     * @param exception    The exception associated with the error
     * @param dataParams   The parameters used for the request
     * @param callbacksKey The key for the request response
     */
    protected open fun onRequestError(exception: Exception, dataParams: DataParams, callbacksKey: String) {
        // Log the error
        logError(exception, callbacksKey)

        // The network flag lets listeners show a connectivity message instead of a generic one.
        val isNetworkError: Boolean = NetworkErrors.isNetworkException(exception)
        notifyListeners { listener -> listener.showErrorWithParams(isNetworkError, dataParams) }
    }

    override fun resume() {
        delegate.resume()
    }

    /**
     * Dispatches the response item to listeners
     *
     * @param dataItem     The response data to dispatch
     * @param dataParams   The parameters used for the request
     * @param callbacksKey The key for the request response
     */
    protected open fun dispatchDataItem(dataItem: Resource<Data>, dataParams: DataParams, callbacksKey: String) {
        // Pre and post hooks bracket the listener fan-out; both see the same unwrapped value.
        onPreDataDelivered(dataItem.get(), dataParams, callbacksKey)

        notifyListeners(createDeliveryAction(dataItem, dataParams))

        onPostDataDelivered(dataItem.get(), dataParams, callbacksKey)
    }

    /**
     * Sends the request error information to the data callbacks
     *
     * @param exception    The exception associated with the failure
     * @param dataParams   The params for the request
     * @param callbacksKey The key for the request
     */
    protected open fun handleRequestError(exception: Exception, dataParams: DataParams, callbacksKey: String) {
        // The id is removed before listeners are notified, so hasActiveRequests() is already
        // updated inside showError.
        activeParams.remove(dataParams.requestId)

        onRequestError(exception, dataParams, callbacksKey)
    }

    override fun load() {
        delegate.load()
    }

    /**
     * When used in a data callback, indicates that the given data parameters have been handled
     *
     * @param dataItem     The resource to handle
     * @param dataParams   The data parameters that were used to retrieve it
     * @param callbacksKey The key for the request
     */
    protected open fun untrackParams(dataItem: Resource<*>, dataParams: DataParams, callbacksKey: String) {
        // Remove the given parameter
        activeParams.remove(dataParams.requestId)
    }

    /**
     * Sends the request error information to the data callbacks
     *
     * @param listeners    The data listeners for a secondary data source
     * @param exception    The exception associated with the failure
     * @param callbacksKey The key for the request
     */
    protected open fun notifyListenersOfError(listeners: List<StatusCallback<*>>, exception: Exception, callbacksKey: String) {
        // Log the error
        logError(exception, callbacksKey)

        val isNetworkError: Boolean = NetworkErrors.isNetworkException(exception)

        // Tell the listeners about the error
        for (listener in listeners) {
            listener.showError(isNetworkError)
        }
    }

    /**
     * Notifies listeners of a secondary data loader having completed
     *
     * @param listeners The listeners that are waiting for the data
     * @param data      The data that was loaded
     */
    protected open fun <SecondaryData> notifyListenersOfData(listeners: List<StatusCallback<SecondaryData>>, data: SecondaryData) {
        for (listener in listeners) {
            listener.onSecondaryData(data)
        }
    }

    /**
     * Used for logging the errors associated with loading a resource
     */
    companion object ErrorLogger {
        /**
         * Logs a message indicating an error has occurred while trying to load a given resource
         *
         * @param e      The object that represents the error
         * @param logTag The tag that represents the loaded resource
         */
        protected fun logError(e: Exception, logTag: String) {
            // Example: logTag "tasks" gives "Unable to load 'tasks'".
            val message: String = String.format("Unable to load '%s'", logTag)

            RxErrors.logError(e, message)
        }
    }

    /**
     * Builds a key for a request using the given data
     *
     * @param callbacksKey The context key
     * @param dataParams   The parameters for the request
     * @return The built key that uses hashCode for parameters of the request
     */
    protected open fun buildRequestKey(callbacksKey: String, dataParams: DataParams): String {
        // Example: callbacksKey "tasks" and a params hash of 12345 give "tasks-12345"; a negative
        // hash of -42 gives "tasks--42".
        return callbacksKey + "-" + dataParams.hashCode().toString()
    }

    override fun removeManagedDataListeners() {
        delegate.removeManagedDataListeners()
    }

    protected open fun getPrimaryPolicy(): DataStrategy {
        return primaryPolicy
    }

    protected open fun getSecondaryPolicy(): DataStrategy {
        return secondaryPolicy
    }

    override fun reset() {
        // refresh() runs while the listeners are still attached; they are cleared afterwards, then
        // the delegate is reset.
        refresh()
        dataListeners.clear()

        delegate.reset()
    }

    /**
     * @return The unmodifiable list of listeners for this interactor
     */
    protected fun getListeners(): List<Listener> {
        // This is a read-only view over the live list, so it reflects listeners added or removed
        // later.
        return Collections.unmodifiableList(dataListeners)
    }

    open fun requestKeyForTag(): String? {
        return getTagForRequest()
    }

    /**
     * @return The simple name of the loader class
     */
    protected fun className(): String {
        return className
    }

    override fun addManagedDataListeners() {
        delegate.addManagedDataListeners()
    }

    /**
     * Called at the start of {@link #reload()}, before the delegate is reloaded.
     */
    protected open fun onInitialized() {
    }

    override fun reload() {
        // The hook runs first, then the current tag is handed to the delegate before it reloads,
        // so the reload uses the latest tag.
        onInitialized()

        delegate.onValue(tagForRequest)
        delegate.reload()
    }

    /**
     * Called before the data is delivered to the listeners. Used by {@link #dispatchDataItem(Resource, DataParams, String)}
     *
     * @param data         The data being delivered
     * @param dataParams   The parameters for the request
     * @param callbacksKey The key for the request
     */
    protected open fun onPreDataDelivered(data: Data, dataParams: DataParams, callbacksKey: String) {
    }

    /**
     * Called after the data has been delivered to the listeners. Used by {@link #dispatchDataItem(Resource, DataParams, String)}
     *
     * @param data         The data being delivered
     * @param dataParams   The parameters for the request
     * @param callbacksKey The key for the request
     */
    protected open fun onPostDataDelivered(data: Data, dataParams: DataParams, callbacksKey: String) {
    }

    /**
     * Tells the loader to reset when the last listener has been removed
     *
     * @return True if the loader should reset, otherwise false
     */
    protected open fun shouldResetOnEmpty(): Boolean {
        return false
    }

    /**
     * Indicates that when the first loaded data item is stale, {@link #pause()} should be called
     *
     * @return True if a stale first item should trigger it, otherwise false
     */
    protected open fun shouldRefreshOnAttach(): Boolean {
        return true
    }

    /**
     * Tells the loader that when it is enabled, {@link #pause()} should be called
     *
     * @return True if enabling should trigger it, otherwise false
     */
    protected open fun shouldRefreshOnVisible(): Boolean {
        return false
    }

    /**
     * Tells the loader that after the data is handled, the loader should be disabled if the item returned needs a refresh
     *
     * @return True if the loader should be disabled, otherwise false
     */
    protected open fun shouldRefreshAfterHandle(): Boolean {
        return false
    }

    /**
     * Resets the parameters which are being observed for data processing. This will remove all the references for the parameters
     */
    private fun clearActiveParams() {
        activeParams.clear()
    }
}
