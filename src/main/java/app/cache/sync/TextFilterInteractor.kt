package app.cache.sync

import android.annotation.SuppressLint
import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.key2.PageKey
import app.core.paging.PageSource
import app.events.AppEventType
import app.interactor.params.DataParams
import app.network.ConnectivityMonitor
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import app.project.input.TextValidator
import app.text.NullableStrings
import app.text.StringUtils
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.exception.UnsatisfiableCacheOnlyException
import data.access.params.TextFilterable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.Beta
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 *
 * A [PaginatedInteractor] that returns a filtered list of items based on a search query.
 *
 * The search mechanism has support for automatic pagination, as well as force reloading.
 *
 * @see .fetchPage
 */
@Beta
abstract class TextFilterInteractor<Data : Any, SingleEntity : PageSource, Params : TextFilterable, Listener : DataListener<Data>> constructor(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val networkStateNotifier: ConnectivityMonitor
) : PaginatedInteractor<Data, SingleEntity, Listener>(eventManager),
    ListingSource<Data, Params, Listener> {

    private var filterEnabled = false
    private var filterMinLength = 0
    private var refreshDisposable: Disposable? = null
    private var currentFilterTerm: CharSequence? = null
    private val apiSubject: PublishSubject<ParamsWithForceRefresh<Params>> = PublishSubject.create()
    private val cacheSubject: PublishSubject<ParamsWithForceRefresh<Params>> =
        PublishSubject.create()
    private var pageDisposable: Disposable = CompositeDisposable()
    private val ioScheduler: Scheduler = Schedulers.io()
    private val computationScheduler: Scheduler = Schedulers.computation()
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()

    @SuppressLint("MissingPermission")
    override fun canLoadMore(): Boolean {
        return networkStateNotifier.isConnected
                || isRemoteFetchAllowed
    }

    /**
     * Applies the filter only when the normalized term has text, reaches minFilterLength and
     * passes the change check; otherwise listeners just get onFilterTermUpdated.
     */
    final override fun setTitle2(filterTerm: CharSequence?) {
        // Save the old filter term
        val oldTerm = currentFilterTerm
        currentFilterTerm = normalizeFilterTerm(filterTerm)
        onFilterTermUpdated(currentFilterTerm)
        if (!canStartTextFiltering(oldTerm)) return
        // Non-null here because canStartTextFiltering already required hasText on the current
        // term.
        onFilterTermApplied(currentFilterTerm!!)
    }

    /**
     * With the default null oldTerm, as in fetchPage, the change check passes for any non-null
     * term, so only text and length decide.
     */
    private fun canStartTextFiltering(oldTerm: CharSequence? = null): Boolean {
        return TextValidator.hasText(currentFilterTerm)
                && (currentFilterTerm != oldTerm || isEmpty())
                && (currentFilterTerm?.length ?: 0) >= minFilterLength
    }

    protected open fun onFilterTermUpdated(filterTerm: CharSequence?) {

    }

    @Suppress("unused")
    fun getFilterTerm(): CharSequence? = currentFilterTerm

    override fun isEmpty(): Boolean {
        return filterEnabled
    }

    /**
     * Override hook called once per accepted term change, after currentFilterTerm is already
     * stored.
     */
    protected open fun onFilterTermApplied(filterTerm: CharSequence) {
        refresh()
        notifyListenersReset()
        setEnabled(false)
    }

    override fun restartIfLoading() {
        // Rebuilds the subject pipelines before the superclass restarts, so a first-page request
        // emitted by the restart has subscribers.
        if (isLoading()) refreshFilteredData()
        super.restartIfLoading()
    }

    /**
     *
     * Refreshes the filtered data set with new API and cache results.
     * This will not respect the old filtered items, if there are any.
     */
    fun refreshFilteredData() {
        // Both subjects are PublishSubjects, so params emitted before these new subscriptions
        // exist are lost. Disposing the old chains drops results still in flight for earlier
        // terms.
        refreshDisposable?.dispose()
        pageDisposable.dispose()
        /*
         Launch both the API fetch request and the cache filter fetch request
          */
        val cacheResults = createCacheResults()
        val apiResults = createApiResults()
        refreshDisposable = subscribeToResults(cacheResults, apiResults)
    }

    override fun reset() {
        super.reset()
        refreshDisposable?.dispose()
        pageDisposable.dispose()
    }

    override fun reload() {
        super.reload()
        refreshFilteredData()
    }

    /**
     * Clearing first makes oldTerm null on the second call, so the same term passes the change
     * check and is applied again.
     */
    protected fun reapplyFilter() {
        val filterTerm = currentFilterTerm
        setTitle2(null)
        setTitle2(filterTerm)
    }

    override fun canForceRefreshCache(): Boolean {
        return false
    }

    /**
     *
     * Makes a request to load another page of data.
     * The request is only made when the current filter term can start text filtering.
     *
     * Override [.getMinFilterLength] in order to change the minimum length of the search text.
     *
     * @param page       The next page to load.
     * @param dataParams The [DataParams] for the request.
     */
    final override fun fetchPage(page: Int, dataParams: DataParams) {
        // Pages are requested only for a term that can filter; no term means no request.
        if (canStartTextFiltering()) {
            onNewParams(ParamsWithForceRefresh(createParams(page), dataParams.forceRefresh))
        }
    }

    /**
     *
     * Creates the actual [Params].
     *
     *
     * This should create the new [Params] using the current text filter.
     * Use [.getFilterTerm] to retrieve that text filter.
     *
     * All other pagination/page load logic will be invoked automatically.
     *
     * @return The new [Params] object to load a new page.
     */
    abstract fun createParams(page: Int): Params

    /**
     * Defaults to 0, so any term with text qualifies unless a subclass overrides this.
     */
    protected open val minFilterLength: Int
        /**
         * @return The minimum length of the search text when capable of triggering a new search request
         */
        get() = filterMinLength

    /**
     * A null term formats as "null". For term "abc" and page 2 the key is
     * "callbacks_key:text_filter:abc:page-2".
     */
    open fun buildCallbacksKey(page: Int): String {
        return String.format("callbacks_key:text_filter:%s:page-%d", currentFilterTerm, page)
    }

    /**
     *
     * Creates the actual [Data] request.
     *
     *
     * This method will be invoked automatically on a background thread.
     *
     *
     * The [DataRequest.DataRequestBuilder] should already be filled out with the parameters
     * present in that [Params] object.
     *
     * @param requestParams The [Params] to fully fill out the [DataRequest]
     * @param strategy      The [FetchMode] to distinguish between the cached or force reload parts of the request.
     * @return The [DataRequest.DataRequestBuilder] for all data.
     * @see FetchMode
     */
    abstract fun createRequest(requestParams: Params, strategy: FetchMode): DataRequest.DataRequestBuilder<Data>

    /**
     * Subclasses can return false to pass every keystroke straight to the requests.
     */
    open val isDebounceEnabled: Boolean
        /**
         *
         * Whether this interactor should debounce user input for the purpose of reducing
         * network traffic while typing.
         *
         * @return Whether to perform debouncing.
         */
        get() = true

    /**
     * canLoadMore stays true offline unless the strategy is NO_CACHE.
     */
    private val isRemoteFetchAllowed: Boolean
        get() = getPrimaryPolicy() != DataStrategy.NO_CACHE

    /**
     * Runs inside fromCallable on the io scheduler, so a blocking fetch stays off the main thread.
     */
    private fun fetchResult(
        requestParams: ParamsWithForceRefresh<Params>,
        requestBuilder: DataRequest.DataRequestBuilder<Data>,
        strategy: DataStrategy
    ): Result<Data, Params> {
        requestBuilder.setContextKey(getTagForRequest())
        requestBuilder.setStrategy(strategy)
        return Result(requestBuilder.fetch(), requestParams)
    }

    private fun postErrorToUi(
        throwable: Throwable,
        requestParams: ParamsWithForceRefresh<Params>
    ): Disposable {
        // handleLoadError always runs on the main thread. The cause is wrapped in a
        // RuntimeException first.
        return uiScheduler.scheduleDirect {
            val page = requestParams.pageNumber
            val forceRefresh = requestParams.forceRefresh
            handleLoadError(
                RuntimeException(throwable),
                page,
                DataParams.FACTORY.create(forceRefresh),
                buildCallbacksKey(page)
            )
        }
    }

    private fun executeOnDataLoaded(postData: Result<Data, Params>) {

        // Make sure there have not been any new requests since this one was created
        if (currentFilterTerm != postData.params.requestParams.searchText) return
        val page = postData.params.pageNumber
        val forceRefresh = postData.params.forceRefresh
        handleDataLoaded(
            postData.dataItem,
            page,
            DataParams.FACTORY.create(forceRefresh),
            buildCallbacksKey(page)
        )
    }

    private fun createApiResults(): Observable<Result<Data, Params>> {
        // switchMap drops an older network request once newer params arrive. The 1 s debounce
        // limits requests while typing.
        return apiSubject.debounceIfEnabled(1, TimeUnit.SECONDS).switchMap { mapParamsToApiObservable(it) }
    }

    private fun createCacheResults(): Observable<Result<Data, Params>> {
        // Shorter than the API debounce, so cached matches can show before network results.
        return cacheSubject.debounceIfEnabled(500, TimeUnit.MILLISECONDS).switchMap {
            mapParamsToCacheObservable(it)
        }
    }

    private fun getTextFilterRequestObservable(
        requestParams: ParamsWithForceRefresh<Params>,
        strategy: DataStrategy
    ): Observable<Result<Data, Params>> {
        // fromCallable defers createRequest until subscription, so subclasses build requests on
        // the io thread.
        return Observable.fromCallable {
            val mode = FetchMode.fromDataStrategy(strategy)
            val requestBuilder = createRequest(requestParams.requestParams, mode)
            fetchResult(requestParams, requestBuilder, strategy)
        }.subscribeOn(ioScheduler)
    }

    private fun logCacheException(error: Throwable) {
        // Ignore cache-only fetches that fail to satisfy request policy
        if (error is UnsatisfiableCacheOnlyException) return
        Timber.e(CacheException(error))
    }

    private fun mapParamsToApiObservable(requestParams: ParamsWithForceRefresh<Params>): Observable<Result<Data, Params>> {

        // Skip the API request when the policy only allows the cache
        return if (selectPolicy(requestParams.forceRefresh) == DataStrategy.CACHE_ONLY_STRATEGY) {
            // Errors are reported to the UI and then swallowed, so the outer switchMap pipeline
            // survives and keeps serving later terms.
            Observable.empty()
        } else getTextFilterRequestObservable(requestParams, DataStrategy.NO_CACHE)
            .doOnError { error -> postErrorToUi(error, requestParams) }
            .onErrorResumeNext(Observable.empty())
    }

    private fun mapParamsToCacheObservable(requestParams: ParamsWithForceRefresh<Params>): Observable<Result<Data, Params>> {

        // Do not even make a cache request if this is internally known to skip it
        return if (selectPolicy(requestParams.forceRefresh) == DataStrategy.NO_CACHE) {
            // Cache errors are only logged, never shown to the UI, and the stream completes empty.
            Observable.empty()
        } else getTextFilterRequestObservable(requestParams, DataStrategy.CACHE_ONLY_STRATEGY)
            .doOnError(ErrorCallbackConsumer { throwable: Throwable ->
                logCacheException(
                    throwable
                )
            }).onErrorResumeNext(Observable.empty())
    }

    private fun normalizeFilterTerm(searchText: CharSequence?): String? {
        // Lowercased with the default locale and trimmed after stripAccents, so "  ABC " and "abc"
        // become the same term.
        val effectiveText = searchText?.let { searchTextNotNull ->
            StringUtils.stripAccents(searchTextNotNull.toString())
                .lowercase(Locale.getDefault())
                .trim()
                .let(NullableStrings::stringOrNull)
        }
        return effectiveText
    }

    private fun subscribeToResults(
        cacheResults: Observable<Result<Data, Params>>,
        apiResults: Observable<Result<Data, Params>>
    ): Disposable {
        // Merges both sources and delivers on the main thread, so handleDataLoaded never runs on
        // an io or computation thread.
        return Observable.merge(cacheResults, apiResults)
            .observeOn(uiScheduler)
            .subscribe { x: Result<Data, Params> -> this.executeOnDataLoaded(x) }
    }

    private fun onNewParams(requestParams: ParamsWithForceRefresh<Params>) {

        // Later pages load directly; the first page goes through the debounced subjects
        if (requestParams.pageNumber > 1) {
            // Later pages skip debouncing and are not cancelled by newer params. Only the next
            // first-page request or reset disposes them.
            pageDisposable = CompositeDisposable(
                pageDisposable,
                subscribeToResults(
                    mapParamsToCacheObservable(requestParams),
                    mapParamsToApiObservable(requestParams)
                )
            )
            return
        }
        // A new first page replaces any in-flight later-page load.
        pageDisposable.dispose()
        setLoading(true)
        cacheSubject.onNext(requestParams)
        apiSubject.onNext(requestParams)
    }

    /**
     * Declared inside the class, so it reads this interactor's isDebounceEnabled. Debounce emits
     * only after the timeout passes with no newer value.
     */
    fun <T, PS : PublishSubject<T>> PS.debounceIfEnabled(
        timeout: Long,
        timeUnit: TimeUnit
    ): Observable<T> {
        return if (isDebounceEnabled) {
            debounce(timeout, timeUnit, computationScheduler)
        } else {
            this
        }
    }

    /**
     *
     * Describes the strategy used to fetch the results.
     *
     * Note that it does not necessarily reflect the same strategy used in [DataRequest].
     */
    enum class FetchMode {
        /**
         * The content will be fetched from the cache for quick loading.
         */
        CACHE_ONLY,

        /**
         * The content will be fetched from the network only.
         */
        NO_CACHE;

        companion object {
            /**
             * @param dataStrategy The raw [DataStrategy].
             * @return the [FetchMode] matching the [DataStrategy].
             */
            fun fromDataStrategy(dataStrategy: DataStrategy): FetchMode {
                // Only the two strategies this class passes are mapped; any other strategy throws.
                return when (dataStrategy) {
                    DataStrategy.CACHE_ONLY_STRATEGY -> CACHE_ONLY
                    DataStrategy.NO_CACHE -> NO_CACHE
                    else -> throw IllegalArgumentException("Unsupported data strategy = $dataStrategy")
                }
            }
        }
    }

    private data class ParamsWithForceRefresh<Params : TextFilterable>(
        val requestParams: Params,
        val forceRefresh: Boolean
    ) {
        val pageNumber: Int
            get() {
                // Params that are not a PageKey always count as page 1, so they go through the
                // debounced subjects.
                return (requestParams as? PageKey)?.startPage ?: 1
            }
    }

    private data class Result<Data, Params : TextFilterable>(
        val dataItem: Resource<Data>,
        val params: ParamsWithForceRefresh<Params>
    )

    /**
     * A distinct type marks cache failures in the logs, apart from API errors.
     */
    private class CacheException(cause: Throwable) :
        RuntimeException("An error occurred during the cache request", cause)
}
