package app.pagination

import android.annotation.SuppressLint
import app.interactor.params.DataParams
import app.cache.Resource
import app.cache.data.dataSize
import app.cache.data.isLastPage
import app.base.callbacks.getItemsIds
import app.core.events.EventAwareCache
import app.paging.listener.DataListener
import app.events.AppEventType
import app.broadcast.BroadcastDispatcher
import app.core.paging.Page
import app.core.paging.PageSource
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.Beta
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import timber.log.Timber

@Beta
abstract class PaginatedInteractor<Data : Any, SingleEntity : PageSource, Listener : DataListener<Data>> : EventAwareCache<Data, Listener>, LoadableData<Data, Listener> {

    companion object {
        private val DEBUG_LOGGING = false
    }

    private val computationScheduler: Scheduler
    private val mainThreadScheduler: Scheduler
    private var subscription: Disposable? = null

    /**
     * The ids of the items that have been loaded so far.
     */
    private val loadedItemIds: MutableSet<Long> = LinkedHashSet()

    /**
     * The keys of the active request callbacks.
     */
    private val callbacksKeys: MutableSet<String> = LinkedHashSet()

    /**
     * The most recent page requested from the backend.
     */
    private var requestedPage: Int = 0

    /**
     * The number of current fetched pages.
     */
    private var currentPage: Int = 0

    /**
     * The next page should follow a refresh (typically a prefetch refresh).
     */
    private var pendingLoadNextPage: Boolean = false

    /**
     * Flag to inspect if the last page of the pagination input source has been reached.
     */
    private var lastPageReached: Boolean = false

    /**
     * Flag to tell the pagination to force a refresh for each fetched page.
     */
    private var forcePaginationRefresh: Boolean = false

    /**
     * Describes the current state of the internal members of this instance.
     * @return a string like: "[requestedPage: 1, currentPage: 2, pendingLoadNextPage:false, lastPageReached: false]"
     */
    private fun describeState() = buildString {
        append("[requestedPage: ").append(requestedPage)
                .append(", currentPage: ").append(currentPage)
                .append(", pendingLoadNextPage:").append(pendingLoadNextPage)
                .append(", lastPageReached: ").append(lastPageReached).append(']')
    }

    private fun disposeSubscription() = subscription?.dispose()

    private fun setForcePaginationRefresh(forceRefresh: Boolean) {
        if (DEBUG_LOGGING) Timber.d("${className()} - Setting 'forcePaginationRefresh' to $forceRefresh")
        forcePaginationRefresh = forceRefresh
    }

    protected open fun canForceRefreshCache() = true

    /**
     * No later page will be fetched, so forced refreshing stops here.
     */
    private fun markLastPageReached() {
        lastPageReached = true
        setForcePaginationRefresh(false)
    }

    private fun Resource<Data>.addPageIds() = loadedItemIds.addAll(getItemsIds())

    /**
     * Runs after this page's ids are added. Once the last page is reached, later pages never
     * change the state. A cached last page can trigger a forced refetch of itself. A fresh last
     * page ends pagination and checks that the item count matches.
     */
    private fun Resource<Data>.checkPageState(page: Int, dataParams: DataParams) {
        if (lastPageReached) return
        val pageSize = getSize2()
        val dataSize = dataSize
        val lastPage = isLastPage(pageSize)
        if (isStale()) {
            // Refetch only when no forced pass is running, no next page is waiting and the
            // subclass allows it. The refetch goes through the "not stale" branch, which keeps
            // this from repeating.
            if (lastPage && !forcePaginationRefresh && !pendingLoadNextPage && canForceRefreshCache()) {
                if (DEBUG_LOGGING) Timber.i("${className()} - Force refresh on last cached page '$page' ${describeState()}")
                fetchPage(page, dataParams = DataParams.create(forceRefresh = true))
            }
        } else if (lastPage) {
            Timber.d("${className()} - Last page ('$page') from network reached (size: $dataSize)")
            markLastPageReached()
            checkPaginationConsistency(page, this)
        }
        // An empty page never advances currentPage, and an older page never moves it back.
        if (dataSize > 0 && page > currentPage) {
            currentPage = page
            if (DEBUG_LOGGING) Timber.v("${className()} - Updated page number to '$page'")
        }
    }

    /**
     * Refetches the pages from pageCount down to 1, 50 ms apart, without forced refresh. For
     * example, pageCount 3 fetches pages 3, 2 and 1. Any earlier replay is disposed first so only
     * one runs at a time.
     */
    private fun startRecovery(pageCount: Long) {
        disposeSubscription()
        subscription = pageCount.recursiveReplayObservable().subscribe(
                { fetchPage((pageCount - it).toInt(), dataParams = DataParams.create(forceRefresh = false)) },
                { Timber.w(it, "${className()} - Pagination inconsistency recovery attempt failed") },
                { Timber.i("${className()} - Pagination inconsistency recovery attempt completed") }
        )
    }

    /**
     * loadedItemIds is a set, so duplicate ids count once. The check only fails when fewer
     * distinct ids are held than total() reports.
     */
    private fun checkPaginationConsistency(pageNumber: Int, resource: Resource<Data>) = resource.get().let {
        if (it !is Page<*>) {
            Timber.w("${className()} - No pagination consistency checks possible for non-" +
                    Page::class.java.simpleName + " items type")
        } else {
            val items = loadedItemIds.size
            it.total().let {
                if (items < it) {
                    Timber.w("${className()} - Pagination inconsistency detected: $items in data set, $it expected")
                    startRecovery(pageCount = pageNumber.toLong())
                } else if (DEBUG_LOGGING) {
                    Timber.i("${className()} - Pagination inconsistency check passed: $items items in data set")
                }
            }
        }
    }

    /**
     * Only a forced refresh of page 1 with more than one page held discards the data set. This
     * page's ids are re-added after the reset because the reset empties the set.
     */
    private fun Resource<Data>.clearDataSetIfRefresh(pageNumber: Int, dataParams: DataParams) {
        if (pageNumber.isRefreshOfFirstPage(dataParams)) {
            if (DEBUG_LOGGING) Timber.i("${className()} - Clearing data set: page $pageNumber (refresh: ${dataParams.forceRefresh})")
            // This also cancels in-flight requests for other pages and disposes any replay.
            resetPagination()
            currentPage = 1
            requestedPage = 1
            addPageIds()
            notifyListenersReset()
        }
    }

    private fun Int.isRefreshOfFirstPage(dataParams: DataParams) = dataParams.forceRefresh && this == 1 && currentPage > 1

    /**
     * Emits the values from 0 up to this count, one every 50 ms, observed on the main thread.
     */
    private fun Long.recursiveReplayObservable(): Observable<Long> =
            Observable.intervalRange(0, this, 0, 50, TimeUnit.MILLISECONDS, computationScheduler)
                    .observeOn(mainThreadScheduler)

    /**
     * Called after both success and error. The flag is cleared before loadNextDataPage(), which sets it
     * again only if the first page is still loading.
     */
    private fun resumePendingPrefetch() {
        if (pendingLoadNextPage) {
            if (DEBUG_LOGGING) Timber.v("${className()} - Pending prefetch completed, loading next page")
            pendingLoadNextPage = false
            loadNextDataPage()
        }
    }

    private fun warnRequestDataAsync() {
        Timber.w("${className()} - Using executeRequest() on a paginated interactor: is this what you really need?")
    }

    constructor(
            eventManager: BroadcastDispatcher<AppEventType>,
            computationScheduler: Scheduler,
            mainThreadScheduler: Scheduler
    ) : super(eventManager) {
        this.computationScheduler = computationScheduler
        this.mainThreadScheduler = mainThreadScheduler
    }

    constructor(eventManager: BroadcastDispatcher<AppEventType>) :
            this(eventManager, Schedulers.computation(), AndroidSchedulers.mainThread())

    /**
     * Cancels every tracked page request, then clears the local and base key sets and stops any
     * replay.
     */
    protected open fun cancelPendingRequests() {
        callbacksKeys.forEach { callbacksKey -> cancelRequest(callbacksKey) }
        callbacksKeys.clear()
        clearCallbackKeys()
        disposeSubscription()
    }

    /**
     * Clear up this object internal state.
     */
    protected open fun resetPagination() {
        cancelPendingRequests()
        loadedItemIds.clear()
        requestedPage = 0
        currentPage = 0
        pendingLoadNextPage = false
        lastPageReached = false
    }

    /**
     * Retrieve the data from the pagination model and report it to [onItemsLoaded].
     */
    override fun onDataReceived(data: Data, dataParams: DataParams) {
        // Data that is neither a Page nor a Collection is not passed to onItemsLoaded.
        when (data) {
            is Page<*> -> @Suppress("UNCHECKED_CAST") onItemsLoaded(data.list() as List<SingleEntity>, dataParams)
            is Collection<*> -> @Suppress("UNCHECKED_CAST") onItemsLoaded(data.toList() as List<SingleEntity>, dataParams)
        }
    }

    /**
     * Called when a set of items has been loaded on the current page.
     *
     * @param items  The loaded items
     * @param params The parameters used to request the page
     */
    protected open fun onItemsLoaded(items: List<SingleEntity>, params: DataParams) {}

    /**
     * Fetches the given page; implemented by the concrete interactor.
     *
     * @param page The page to fetch, starting from 1 (not 0!).
     * @param dataParams The parameters used to fetch the page.
     */
    protected abstract fun fetchPage(page: Int, dataParams: DataParams)

    /**
     * Signal that we reached the last page of items for this interactor.
     *
     * @return True if the last page has been fetched, false otherwise.
     */
    override fun hasMore() = lastPageReached

    /**
     * The checks run in order. A requestedPage of 0 means loadData() has not run. currentPage <
     * requestedPage means a page request is still in flight. Active requests while requestedPage
     * is 1 mean the first page is still loading, so the next page is deferred until
     * resumePendingPrefetch().
     */
    override fun loadNextDataPage() {
        if (requestedPage == 0) {
            if (DEBUG_LOGGING) Timber.v("${className()} - loadNextDataPage() skipped, requested page is 0")
        } else if (lastPageReached) {
            if (DEBUG_LOGGING) Timber.v("${className()} - loadNextDataPage() skipped, last page already reached")
        } else if (currentPage < requestedPage) {
            if (DEBUG_LOGGING) Timber.v("${className()} - loadNextDataPage() skipped, pending request for page $requestedPage")
        } else if (hasActiveRequests() && requestedPage == 1) {
            if (DEBUG_LOGGING) Timber.v("${className()} - loadNextDataPage() postponed, there is a pending prefetch")
            pendingLoadNextPage = true
        } else {
            // Always asks for the page after the last non-empty one. With currentPage 2, page 3 is
            // requested.
            requestedPage = currentPage + 1
            pendingLoadNextPage = false
            Timber.v("${className()} - Requesting page $requestedPage (forceRefresh: $forcePaginationRefresh current: $currentPage)")
            fetchPage(requestedPage, dataParams = DataParams.create(forcePaginationRefresh))
        }
    }

    /**
     * Loads the first page. When [forceRefresh] is set, the pending requests are cancelled and every
     * fetched page is refreshed.
     */
    override fun loadData(forceRefresh: Boolean) {
        super.loadData(forceRefresh)
        // The flag is set before cancelling so that every page fetched in this pass uses the
        // forced refresh strategy.
        if (forceRefresh) {
            setForcePaginationRefresh(true)
            cancelPendingRequests()
        }
        // Keeps requestedPage from dropping below an already requested page, while letting
        // loadNextDataPage() run after the first load.
        requestedPage = maxOf(requestedPage, 1)
        fetchPage(1, dataParams = DataParams.create(forceRefresh))
    }

    override fun executeRequest(requestBuilder: DataRequest.DataRequestBuilder<Data>, callbacksKey: String, dataParams: DataParams) {
        warnRequestDataAsync()
        super.executeRequest(requestBuilder, callbacksKey, dataParams)
    }

    override fun onEntityDeletedById(id: Long) {
        // Keeps the consistency count in line with total() after deletions.
        loadedItemIds.remove(id)
        super.onEntityDeletedById(id)
    }

    /**
     * Clears the pagination state after the base refresh.
     */
    override fun refresh() {
        // Pagination state is cleared after the base refresh, and the forced pass ends with it.
        super.refresh()
        resetPagination()
        setForcePaginationRefresh(false)
    }

    /**
     * Notifies the listeners while loading, then restarts the pending operation.
     */
    override fun restartIfLoading() {
        // While loading, listeners are told the load completed before the operation restarts.
        if (isLoading()) notifyListenersReset()
        super.restartIfLoading()
    }

    protected fun notifyListenersReset() = notifyListeners { it.onLoadComplete() }

    /**
     * The refresh key is released only after every listener has received the entity.
     */
    protected open fun deliverToListeners(data: SingleEntity, dataParams: DataParams, callbacksKey: String, dataListeners: List<app.cache.holder.DataListener<SingleEntity>>) {
        dataListeners.forEach { it.onEntity(data, dataParams) }
        releaseKeyOnRefresh(dataParams, callbacksKey)
    }

    /**
     * onBeforeDeliver defaults to passing the entity to onItemsLoaded as a one-item list.
     * Listeners are called next, and afterDeliver runs last.
     */
    protected open fun deliverSingleEntity(data: SingleEntity, dataParams: DataParams, callbacksKey: String, dataListeners: List<app.cache.holder.DataListener<SingleEntity>>) {
        onBeforeDeliver(data, dataParams)
        deliverToListeners(data, dataParams, callbacksKey, dataListeners)
        afterDeliver(data, dataParams)
    }

    protected override fun onRequestError(exception: Exception, dataParams: DataParams, callbacksKey: String) {
        super.onRequestError(exception, dataParams, callbacksKey)
        resumePendingPrefetch()
    }

    protected fun pickRequestType(refresh: Boolean) =
            if (refresh) refreshRequestType() else defaultRequestType()

    protected override fun untrackParams(dataItem: Resource<*>, dataParams: DataParams, callbacksKey: String) {
        super.untrackParams(dataItem, dataParams, callbacksKey)
        resumePendingPrefetch()
    }

    /**
     * Return the [DataStrategy] used for requests that are not refreshes.
     */
    protected open fun defaultRequestType() = getPrimaryPolicy()

    /**
     * Return the [DataStrategy] used for refresh requests.
     */
    protected open fun refreshRequestType() =
            if (forcePaginationRefresh) DataStrategy.CACHE_FIRST_STRATEGY
            else getSecondaryPolicy()

    /**
     * A refresh skips the cache entirely; otherwise the default strategy is used.
     */
    protected open fun pickSingleRequestType(refresh: Boolean) =
            if (refresh) DataStrategy.NO_CACHE else DataStrategy.DEFAULT

    protected open fun deliverSingleAsList(data: SingleEntity, params: DataParams) {
        onItemsLoaded(listOf(data), params)
    }

    protected fun handleLoadError(exception: Exception, page: Int, dataParams: DataParams, callbacksKey: String) {
        handleRequestError(exception, dataParams, callbacksKey)
        if (DEBUG_LOGGING) Timber.i("${className()} - Notifying error loading data for page $page (refresh: ${dataParams.forceRefresh})")
    }

    /**
     * Ids are added first so the consistency check counts this page. The first-page reset runs
     * before checkPageState, so the state that check sets is kept.
     */
    @SuppressLint("BinaryOperationInTimber")
    fun handleDataLoaded(dataItem: Resource<Data>, page: Int, dataParams: DataParams, callbacksKey: String) {
        dataItem.addPageIds()
        dataItem.clearDataSetIfRefresh(page, dataParams)
        dataItem.checkPageState(page, dataParams)
        processDataItem(dataItem, callbacksKey, dataParams)
        if (DEBUG_LOGGING) Timber.d("${className()} - Notifying data for page $page (forceRefresh: ${dataParams.forceRefresh}, "
                + "fromCache: ${dataItem.isStale()}, size: ${dataItem.dataSize})")
    }

    protected open fun onBeforeDeliver(data: SingleEntity, dataParams: DataParams) {
        deliverSingleAsList(data, dataParams)
    }

    protected open fun afterDeliver(data: SingleEntity, dataParams: DataParams) {}

    /**
     * Replays a fetch for each page from 1 up to currentPage, 50 ms apart, without forced
     * refresh. It replaces any running replay or recovery and does nothing before the first page
     * has arrived.
     */
    fun loadMultiplePages() {
        if (currentPage == 0) {
            Timber.i("${className()} - Multiple page loading request skipped (current page is 0)")
        } else {
            disposeSubscription()
            subscription = currentPage.toLong().recursiveReplayObservable().subscribe(
                    { fetchPage(it.toInt() + 1, dataParams = DataParams.create(false)) },
                    { Timber.w(it, "${className()} - Multiple page loading failed") },
                    { Timber.i("${className()} - Multiple page loading completed") }
            )
        }
    }

    /**
     * Each request key is tracked in callbacksKeys so cancelPendingRequests() can cancel it. A
     * base callback key is registered only for forced refreshes.
     */
    fun requestPage(requestBuilder: DataRequest.DataRequestBuilder<Data>, page: Int, callbacksKey: String, dataParams: DataParams) {
        setLoading(true)
        val dataStrategy = pickRequestType(dataParams.forceRefresh)
        if (dataParams.forceRefresh) {
            addCallbackKey(dataStrategy, callbacksKey)
        }
        val requestKey = buildRequestKey(callbacksKey, dataParams)
        callbacksKeys.add(requestKey)
        requestBuilder.setSuccessCallback(
                object : DataRequest.DataResultCallback<Data> {
                    override fun onSuccess(dataItem: Resource<Data>) {
                        handleDataLoaded(dataItem, page, dataParams, callbacksKey)
                    }
                })
        requestBuilder.setErrorCallback(
                object : DataRequest.ErrorCallback {
                    override fun onError(e: Exception) {
                        handleLoadError(e, page, dataParams, callbacksKey)
                    }
                })
        requestBuilder.setContextKey(getTagForRequest())
        requestBuilder.setStrategy(dataStrategy)
        storeCallback(requestKey, requestBuilder.execute())
    }

    /**
     * The request is stored under the caller's key and never added to callbacksKeys.
     */
    protected open fun requestSingleEntity(requestBuilder: DataRequest.DataRequestBuilder<SingleEntity>,
                                           dataListeners: List<app.cache.holder.DataListener<SingleEntity>>,
                                           callbacksKey: String, refresh: Boolean) {
        val dataParams = DataParams.create(refresh)
        val singleRequestType = pickSingleRequestType(refresh)
        registerKeyOnRefresh(dataParams, singleRequestType, callbacksKey)
        requestBuilder.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<SingleEntity> {
            override fun onSuccess(dataEntity: SingleEntity) {
                deliverSingleEntity(dataEntity, dataParams, callbacksKey, dataListeners)
            }
        })
        requestBuilder.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(e: Exception) {
                handleRequestError(e, dataParams, callbacksKey)
            }
        })
        requestBuilder.setContextKey(getTagForRequest())
        requestBuilder.setStrategy(singleRequestType)
        storeCallback(callbacksKey, requestBuilder.execute())
    }
}
