package com.zalvalin.data.repository.request

import androidx.annotation.Keep
import app.core.LogPriority
import app.core.LogPriorityProvider
import app.core.RxErrors
import app.core.paging.Page
import app.text.TextUtils2
import app.cache.Resource
import com.zalvalin.data.repository.request.DataStrategy.CacheMode
import com.zalvalin.data.repository.request.context.RequestContextManager
import com.zalvalin.data.repository.request.exception.RequestCancellationException
import com.zalvalin.data.repository.request.exception.UnsatisfiableCacheOnlyException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import timber.log.Timber

open class DataRequestProcessor (
    private val requestLifecycleManager: RequestContextManager,
    private val executor: ExecutorService,
    private val callbackExecutor: Executor
) {

    private val lockHelper = RequestExecutor()

    // --------------------------------------------------------
    // LOGGING UTILS
    // --------------------------------------------------------

    private fun logCancellation(e: Exception, requestName: String) {
        if (isVerboseLogging) {
            Timber.v(e, "Repo-> '%s' request has been canceled", requestName)
        } else {
            Timber.d("Repo-> '%s' request has been canceled\n%s", requestName, RxErrors.describe(e))
        }
    }

    private fun logException(e: Exception, requestName: String) {
        Timber.d(e, "Repo-> Exception thrown while executing request '$requestName'")
    }

    // --------------------------------------------------------
    // LIFECYCLE UTILS
    // --------------------------------------------------------

    private fun <DataType> handleFailure(
        requestName: String,
        request: DataRequestImpl<DataType>,
        e: Exception
    ): Nothing {
        if (isCancellation(e)) {
            logCancellation(e, requestName)
            notifyCancel(request, requestName)
            // The cancel path reports to the lifecycle manager here. finishRequest then skips
            // onRequestFinished because the request is cancelled.
            requestLifecycleManager.cancelRequest(request.contextKey, request.createdAt)
        } else {
            logException(e, requestName)
            notifyError(request, e, requestName)
        }
        // Runs after both branches, but notifyFailure returns early when the request is cancelled,
        // so a cancelled request never gets the final failure action.
        notifyFailure(request, e, requestName)
        // The exception is rethrown so the Future completes exceptionally. The return type Nothing
        // lets callers use this as the last expression.
        throw e
    }

    /**
     * An empty Collection, Map or Page counts as absent. For example, memory holding an empty list
     * yields null, and lookup falls through to the secondary query.
     */
    private fun <DataType> nullIfEmpty(data: DataType): DataType? {
        return if (isEmptyValue(data)) null else data
    }

    /**
     * Runs from the finally block, so the lock is released on success, failure and cancellation.
     * onRequestFinished is skipped for cancelled requests because handleFailure has already
     * reported onRequestCancelled.
     */
    private fun <DataType> finishRequest(
        request: DataRequestImpl<DataType>, key: String
    ) {
        lockHelper.releaseLock(request.strategy, key)
        if (!request.isCancelled) {
            requestLifecycleManager.removeRequest(request.contextKey, request.createdAt)
        }
    }

    /**
     * CACHE_FIRST passes retainLock = true, so no lock is taken here. loadFromSource takes it
     * after the cache lookup, so a cache hit is not held behind the per-key lock.
     */
    private fun <SourceDataType, DataType> completeSourceRequest(
        sourceRequest: DataRequest2<DataType, SourceDataType>,
        request: DataRequestImpl<DataType>,
        key: String, retainLock: Boolean
    ) {
        requestLifecycleManager.addRequest(sourceRequest)
        if (!retainLock) {
            lockHelper.acquireLock(request.strategy, key)
        }
    }

    // --------------------------------------------------------
    // NOTIFY UTILS
    // --------------------------------------------------------

    private fun notifyFailure(request: DataRequestImpl<*>, e: Exception, requestName: String) {
        // The cancellation check runs when the runnable is queued. The runnable checks again when
        // it runs on callbackExecutor.
        if (request.isCancelled) return
        val callback = request.finalFailureAction.get()
        if (callback != null) {
            callbackExecutor.execute(
                FailureRunnable(
                    request,
                    requestName,
                    e
                )
            )
        }
    }

    private fun <DataType> notifySuccess(
        request: DataRequestImpl<DataType>,
        data: Resource<DataType>,
        requestName: String
    ) {
        if (request.isCancelled) return
        val callback: DataRequest.FinalSuccessAction<DataType>? = request.finalSuccessAction.get()
        if (callback != null) {
            callbackExecutor.execute(
                SuccessRunnable(
                    request,
                    requestName,
                    data
                )
            )
        }
    }

    /**
     * There is no isCancelled guard, since this is only reached on the cancellation path.
     */
    private fun notifyCancel(request: DataRequestImpl<*>, requestName: String) {
        val callback = request.cancelCallback.get()
        if (callback != null) {
            callbackExecutor.execute(
                CancelRunnable(
                    request,
                    requestName
                )
            )
        }
    }

    private fun notifyError(
        request: DataRequestImpl<*>,
        exception: Exception,
        requestName: String
    ) {
        if (request.isCancelled) return
        val callback = request.errorCallback.get()
        if (callback != null) {
            callbackExecutor.execute(
                ErrorRunnable(
                    request,
                    requestName,
                    exception
                )
            )
        }
    }

    /**
     * Both callbacks are posted independently. The simple one receives the unwrapped data.
     */
    private fun <DataType> notifyResult(
        request: DataRequestImpl<DataType>,
        data: Resource<DataType>,
        requestName: String
    ) {
        if (request.isCancelled) return
        val callback: DataRequest.DataResultCallback<DataType>? =
            request.successCallback.get()
        if (callback != null) {
            callbackExecutor.execute(
                SuccessCallbackRunnable(
                    request,
                    requestName,
                    data
                )
            )
        }
        val simpleCallback: DataRequest.SuccessCallback<DataType>? =
            request.simpleSuccessCallback.get()
        if (simpleCallback != null) {
            callbackExecutor.execute(
                SimpleSuccessCallbackRunnable(
                    request,
                    requestName,
                    data
                )
            )
        }
    }

    // --------------------------------------------------------
    // DATA UTILS
    // --------------------------------------------------------

    private fun rejectCacheOnly(mode: CacheMode, requestName: String) {
        // This is only reached after a cache miss. Under CACHE_ONLY the miss becomes an error
        // through handleFailure.
        if (mode === CacheMode.CACHE_ONLY) {
            throw UnsatisfiableCacheOnlyException("Unsatisfiable: cache empty with CACHE_ONLY mode for $requestName")
        }
    }

    /**
     * EmptyCollectionException is an IOException, so loadFromCache swallows it and treats an empty
     * result as a miss.
     */
    private fun <DataType> checkEmptyCollection(data: DataType) {
        if (isEmptyValue(data)) {
            throw EmptyCollectionException()
        }
    }

    private fun checkNotNullValue(
        data: Any?,
        secondaryQuery: QueryAction<*, *>
    ) {
        if (data == null) {
            // The message names the class of the query action, not the request.
            val className = secondaryQuery.javaClass.name
            throw IllegalArgumentException("$className data source action can't return a null value")
        }
    }

    private fun <DataType> transformData(
        request: DataRequestImpl<DataType>,
        data: Resource<DataType>,
        requestName: String,
        key: String
    ): Resource<DataType> {
        val transformAction = request.transformAction.get()
        // The transform receives both the resource and its data. Its output is passed to
        // DataItems.withData together with the original resource.
        if (transformAction != null) {
            if (isVerboseLogging) {
                Timber.d("Repo-> Transforming data for request '%s' (key '%s')", requestName, key)
            }
            return DataItems.withData(
                data, transformAction.transform(
                    data, data.get()
                ) as Any
            ) as Resource<DataType>
        }
        return data
    }

    // --------------------------------------------------------
    // OTHER UTILS
    // --------------------------------------------------------

    private fun checkCancelled(request: DataRequestImpl<*>, requestName: String) {
        // A thread interrupt without the cancel flag is logged as inconsistent but still ends the
        // request as a cancellation.
        val cancelled = request.isCancelled
        val interrupted = Thread.currentThread().isInterrupted
        if (cancelled || interrupted) {
            if (interrupted && !cancelled) {
                Timber.e("Repo-> State inconsistency: request not cancelled, but thread was interrupted!")
            }
            throw RequestCancellationException(requestName)
        }
    }

    private fun checkNotExecuted(
        request: DataRequestImpl<*>,
        enforceContext: Boolean,
        requestName: String
    ) {
        if (request.isCancelled) {
            throw IllegalStateException("Request '$requestName' can't be re-executed. It has been canceled already.")
        }
        // enforceContext is the shared isEnabled flag. While it is true, a request without a
        // context key is rejected.
        if (enforceContext && TextUtils2.isNullOrEmpty(request.contextKey)) {
            throw IllegalArgumentException("Missing request context for data request '$requestName'")
        }
        // compareAndSet makes execution one-shot even if two threads submit the same request at
        // once. The earlier checks throw before the flag is set.
        if (!request.executed.compareAndSet(false, true)) {
            throw IllegalStateException("Execution of data request '$requestName' multiple times not allowed!")
        }
    }

    private fun checkStrategy(strategy: DataStrategy) {
        // CACHE_IF_FAILED is rejected at submit time, and every other mode passes.
        when (strategy.mode) {
            CacheMode.CACHE_IF_VALID, CacheMode.CACHE_ONLY, CacheMode.NO_CACHE, CacheMode.CACHE_FIRST -> return
            CacheMode.CACHE_IF_FAILED -> throw UnsupportedOperationException("Not implemented")
        }
    }

    private fun <DataType> wrapData(
        data: DataType,
        key: String,
        cached: Boolean,
        lock: Boolean
    ): Resource<DataType> {
        return DataItems.create(
            data as Any, key,
            cached, lock, false
        ) as Resource<DataType>
    }

    // --------------------------------------------------------
    // DATA REQUESTS START HERE
    // --------------------------------------------------------

    private fun <SourceDataType, QueryDataType> loadFromCache(
        sourceRequest: DataRequest2<QueryDataType, SourceDataType>,
        key: String,
        requestName: String
    ): Resource<QueryDataType>? {

        val request = sourceRequest.request
        val mode = request.strategy.mode
        val storageManager = sourceRequest.memoryQuery

        // NO_CACHE skips both lookups. Memory is checked before the secondary query. Any secondary
        // failure other than cancellation, including EmptyCollectionException, counts as a miss.
        // Cancellation still propagates.
        if (mode !== CacheMode.NO_CACHE) {
            checkCancelled(request, requestName)

            val memoryItem = loadFromStorage(key, storageManager)
            if (memoryItem != null) return memoryItem

            try {
                checkCancelled(request, requestName)
                val secondaryItemResource = loadFromSecondary(
                    requestName, key, sourceRequest.queryAction,
                    null
                )
                if (secondaryItemResource != null) return secondaryItemResource

            } catch (e: RequestCancellationException) {
                throw e
            } catch (e: Exception) {
                // ignore
            }
        }

        // This is reached on a miss and under NO_CACHE. Only CACHE_ONLY throws.
        rejectCacheOnly(mode, requestName)
        return null
    }

    private fun <DataType> loadFromStorage(
        key: String,
        storageManager: MemoryQuery<DataType>?
    ): Resource<DataType>? {
        // Returns null when there is no storage manager or the stored value is empty. A hit is
        // wrapped with cached = true.
        if (storageManager != null) {
            val data = nullIfEmpty(storageManager.load())
            if (data != null) {
                return wrapData(data, key, true, true)
            }
        }
        return null
    }

    private fun <QueryDataType, SourceDataType> submitQueryTask(
        sourceRequest: DataRequest2.SourceRequest<QueryDataType, SourceDataType>
    ): Future<Resource<QueryDataType>> {
        val request = sourceRequest.request
        // For example, createdAt 42 with contextName "tasks" gives "tasks:42", and without a
        // context it gives "42".
        val requestName = buildKey(request, sourceRequest.contextName)
        return submitRequest(sourceRequest, requestName, object : Callable<Resource<QueryDataType>> {
            override fun call(): Resource<QueryDataType> {
                return loadFromQuery(sourceRequest, requestName)
            }
        })
    }

    private fun <QueryDataType, SourceDataType> loadFromQuery(
        sourceRequest: DataRequest2.SourceRequest<QueryDataType, SourceDataType>,
        requestName: String
    ): Resource<QueryDataType> {
        val request = sourceRequest.request
        // The source is loaded first without memory store or result handler, since both are passed
        // as null. Its data then feeds queryAction, and only the derived result is stored and
        // handled below.
        val sourceItemResource = loadFromSource(sourceRequest, null, null, requestName)
        val key = sourceItemResource.key
        // This is not a cache query, so an empty collection from the query is accepted and the
        // result is wrapped with cached = false.
        val cacheItemResource = try {
            checkCancelled(request, requestName)
            loadFromSecondary(
                requestName, key, sourceRequest.queryAction,
                sourceItemResource
            )
        } catch (e: RequestCancellationException) {
            throw e
        } catch (e: Exception) {
            throw CacheException("Cache request failed on query: exception on action", e)
        }
        // loadFromSecondary returns null only when queryAction is null, so a query request without
        // an action fails here.
        if (cacheItemResource === null) {
            throw CacheException("Cache request failed on query: missing action or query error")
        }

        val storageManager = sourceRequest.storeMemoryAction
        if (storageManager != null) {
            if (isVerboseLogging) {
                Timber.v(
                    "Repo-> Save in memory (source: %b): request '%s' for key '%s'",
                    cacheItemResource.isCached,
                    requestName,
                    key
                )
            }
            checkCancelled(request, requestName)
            storageManager.storeInMemory(key, cacheItemResource)
        }

        val resultHandler: ResultHandler<QueryDataType>? = sourceRequest.resultHandler
        if (resultHandler != null) resultHandler.handle(
            cacheItemResource
        )
        return cacheItemResource
    }

    private fun <DataType> submitLoadTask(sourceRequest: DataRequest2.CacheRequest<DataType>): Future<Resource<DataType>> {
        val request = sourceRequest.request
        val requestName =
            buildKey(request, sourceRequest.contextName)
        return submitRequest(sourceRequest, requestName, object : Callable<Resource<DataType>> {
            override fun call(): Resource<DataType> {
                return loadFromSource(
                    sourceRequest,
                    sourceRequest.storeMemoryAction,  // storageManager
                    sourceRequest.resultHandler, // resultHandler
                    requestName
                )
            }
        })
    }

    private fun <SourceDataType, DataType> submitRequest(
        sourceRequest: DataRequest2<DataType, SourceDataType>,
        requestName: String,
        callable: Callable<Resource<DataType>>
    ): Future<Resource<DataType>> {
        val request = sourceRequest.request
        val keyProvider = sourceRequest.contextProvider
        val storageManager = sourceRequest.memoryQuery
        val resultHandler = sourceRequest.storeMemoryAction

        // Both checks run on the caller's thread before anything is queued. Their exceptions are
        // thrown from submit, not through the Future.
        checkStrategy(request.strategy)
        checkNotExecuted(request, isEnabled, requestName)

        val future = executor.submit(object : Callable<Resource<DataType>> {
            @Throws(Exception::class)
            override fun call(): Resource<DataType> {
                // The key is computed before the try block so the finally block can release the
                // lock for this same key. A request without a context provider locks on its name.
                val key = keyProvider.contextName ?: requestName
                try {

                    val mode = request.strategy.mode
                    val isCacheFirst = mode === CacheMode.CACHE_FIRST

                    Timber.v(
                        "Repo-> Executing repo request '%s' strategy %s for key '%s' (context: '%s')",
                        requestName, mode, key, request.contextKey
                    )
                    checkCancelled(request, requestName)

                    // --------------------------------------------------------
                    // CREATE LOCKS AND ACQUIRE (requests and cache get locked)
                    // --------------------------------------------------------
                    completeSourceRequest(
                        sourceRequest, request, key, isCacheFirst
                    )

                    // --------------------------------------------------------
                    // LOAD FROM CACHE (if applicable)
                    // --------------------------------------------------------
                    val cacheItem: Resource<DataType>? =
                        loadFromCache(sourceRequest, key, requestName)

                    if (cacheItem != null) {
                        val fromMemory = cacheItem.isFromMemoryCache
                        if (isVerboseLogging) {
                            Timber.d(
                                "Repo-> Cache hit: request '%s' (memory: %b) (key '%s')",
                                requestName, fromMemory, key
                            )
                        }
                        // Only a hit that is not from memory is written back. Here resultHandler
                        // holds storeMemoryAction, so a secondary hit is promoted into memory
                        // before callbacks run.
                        if (storageManager != null && !fromMemory && resultHandler != null) {
                            if (isVerboseLogging) {
                                Timber.v(
                                    "Repo-> Save in memory (from storage): request '%s' (key '%s')",
                                    requestName, key
                                )
                            }
                            checkCancelled(request, requestName)
                            resultHandler.storeInMemory(key, cacheItem)
                        }

                        // --------------------------------------------------------
                        // TRANSFORM and NOTIFY CALLBACKS
                        // --------------------------------------------------------
                        val transformedCacheItem =
                            transformData(request, cacheItem, requestName, key)

                        // Under CACHE_FIRST a cache hit reaches only the result callbacks, and
                        // loading continues from the source. Result callbacks can therefore fire
                        // twice, once with cached data and once with source data, while the final
                        // success action fires only once, for the source data.
                        if (!isCacheFirst) {
                            notifySuccess(request, transformedCacheItem, requestName)
                        }
                        notifyResult(request, transformedCacheItem, requestName)

                        // --------------------------------------------------------
                        // DONE EARLY (except with CACHE_FIRST strategy)
                        // --------------------------------------------------------
                        if (!isCacheFirst) {
                            // --------------------------------------------------------
                            // check cancel: if cancelled, do nothing - as it has
                            // either been canceled by the user or app exiting
                            // --------------------------------------------------------
                            checkCancelled(request, requestName)
                            // This check runs after notifying. A request cancelled at this point
                            // ends with RequestCancellationException instead of data, and the
                            // already queued runnables recheck isCancelled themselves.
                            return transformedCacheItem
                        }
                    }

                    // --------------------------------------------------------
                    // LOAD FROM SOURCE (on cache miss, or CACHE_FIRST)
                    // --------------------------------------------------------
                    checkCancelled(request, requestName)
                    // The callable is invoked directly, so the source load runs on this executor
                    // thread within the same try and finally.
                    val itemResource: Resource<DataType> = callable.call()
                    val transformedItemResource = transformData(request, itemResource, requestName, key)

                    // --------------------------------------------------------
                    // TRANSFORM and NOTIFY CALLBACKS
                    // --------------------------------------------------------
                    notifySuccess(request, transformedItemResource, requestName)
                    notifyResult(request, transformedItemResource, requestName)

                    // --------------------------------------------------------
                    // check cancel: if cancelled, do nothing - as it has either
                    // been canceled by the user or app exiting
                    // --------------------------------------------------------
                    checkCancelled(request, requestName)
                    return transformedItemResource

                } catch (e: Exception) {
                    handleFailure(requestName, request, e)
                } finally {
                    finishRequest(
                        request, key
                    )
                }
            }
        })

        return future
    }

    private fun <DataType, SourceDataType> loadFromSecondary(
        requestName: String,
        key: String,
        queryAction: QueryAction<SourceDataType, DataType>?,
        sourceItemResource: Resource<SourceDataType>?
    ): Resource<DataType>? {

        var cacheItemResource: Resource<DataType>? = null
        var input: Any? = null

        if (queryAction != null) {
            // A null sourceItemResource means a cache lookup. The query then gets null input, an
            // empty collection is rejected so it reads as a miss, and the result is marked cached.
            val isCacheQuery = sourceItemResource == null
            try {
                if (!isCacheQuery) {
                    input = sourceItemResource!!.get()
                }
                // The cast is unchecked. For cache queries the input is null.
                val result = queryAction.query(input as SourceDataType)
                if (isCacheQuery) {
                    checkEmptyCollection(result)
                }
                checkNotNullValue(result, queryAction)
                cacheItemResource = wrapData(
                    result, key,
                    isCacheQuery, false
                )
            } catch (e: Exception) {
                Timber.d(
                    "Repo-> Exception on secondary cache request '%s': %s",
                    requestName, e.message
                )
                // The exception is rethrown after logging. Callers decide whether it is a miss or
                // a CacheException.
                throw e
            }
        }

        return cacheItemResource
    }

    private fun <DataType> loadFromSource(
        sourceRequest: DataRequest2<*, DataType>,
        storageManager: MemoryStoreAction<DataType>?,
        resultHandler: ResultHandler<DataType>?,
        requestName: String
    ): Resource<DataType> {

        val request = sourceRequest.request
        // The key is read again from the same cacheRequestAction. The lock taken here and released
        // in finishRequest must use the same key.
        val key = sourceRequest.contextProvider.contextName

        val strategy = request.strategy
        val sourceAction = sourceRequest.sourceAction
        val storageAction = sourceRequest.storeIoAction

        if (strategy.mode === CacheMode.CACHE_FIRST) {
            // with CACHE_FIRST the lock was not taken before the cache lookup, so take it now
            lockHelper.acquireLock(strategy, key)
        }

        val sourceActionCallable: java.util.concurrent.Callable<Resource<DataType>> = object: Callable<Resource<DataType>> {
            @Throws(Exception::class)
            override fun call(): Resource<DataType> {
                // The order is fetch, wrap, disk, memory, then result handler. A cancellation
                // check precedes each store, so cancelling between the two stores can leave data
                // on disk but not in memory.
                checkCancelled(request, requestName)
                val data = sourceAction.fetch()

                val sourceItemResource: Resource<DataType> = wrapData(
                    data, key, false, false
                )
                if (isVerboseLogging) {
                    Timber.i("Repo-> Source hit: request '%s' for key '%s'", requestName, key)
                }
                if (storageAction != null) {
                    if (isVerboseLogging) {
                        Timber.i(
                            "Repo-> Save in storage: request '%s' for key '%s'",
                            requestName,
                            key
                        )
                    }
                    checkCancelled(request, requestName)
                    storageAction.storeToDisk(key, sourceItemResource)
                }
                if (storageManager != null) {
                    if (isVerboseLogging) {
                        Timber.v(
                            "Repo-> Save in memory (from source): request '%s' for key '%s'",
                            requestName,
                            key
                        )
                    }
                    checkCancelled(request, requestName)
                    storageManager.storeInMemory(key, sourceItemResource)
                }
                resultHandler?.handle(sourceItemResource)
                return sourceItemResource
            }
        }

        // The fetch is handed to lockHelper under the cache key, and its result or exception is
        // what loadFromSource returns.
        val computeResult = lockHelper.compute(key, sourceActionCallable)!!

        return computeResult
    }

    // --------------------------------------------------------
    // RUNNABLES START
    // --------------------------------------------------------

    private class FailureRunnable(
        private val request: DataRequestImpl<*>,
        private val key: String,
        private val exception: Exception
    ) : Runnable {

        /**
         * Cancellation is rechecked because it can happen after the runnable was queued. The
         * finally block clears both final actions, so at most one of them runs and references are
         * dropped even if the callback throws.
         */
        override fun run() {
            try {
                val callback = request.finalFailureAction.get()
                if (!request.isCancelled && callback != null) {
                    if (isVerboseLogging) {
                        Timber.i("Repo-> Executing final failure action for request '%s'", key)
                    }
                    callback.onFinalFailure(request.strategy, exception)
                }
            } finally {
                request.finalSuccessAction.clear()
                request.finalFailureAction.clear()
            }
        }
    }

    private class SuccessRunnable<DataType>(
        private val request: DataRequestImpl<DataType>,
        private val key: String,
        private val result: Resource<DataType>
    ) : Runnable {

        /**
         * This mirrors FailureRunnable: the cancellation recheck and clearing both final actions
         * keep success and failure mutually exclusive.
         */
        override fun run() {
            try {
                val callback = request.finalSuccessAction.get()
                if (!request.isCancelled && callback != null) {
                    if (isVerboseLogging) {
                        Timber.i("Repo-> Executing final success action for request '%s'", key)
                    }
                    callback.onFinalSuccess(request.strategy, result)
                }
            } finally {
                request.finalSuccessAction.clear()
                request.finalFailureAction.clear()
            }
        }
    }

    private class CancelRunnable(
        private val request: DataRequestImpl<*>,
        private val key: String
    ) : Runnable {

        /**
         * There is no isCancelled check here, because this runnable is the cancellation
         * notification itself.
         */
        override fun run() {
            val callback = request.cancelCallback.get()
            if (callback != null) {
                if (isVerboseLogging) {
                    Timber.w("Repo-> Executing cancel callback for request '%s'", key)
                }
                callback.onCancel()
            }
        }
    }

    private class ErrorRunnable(
        private val request: DataRequestImpl<*>,
        private val key: String,
        private val exception: Exception
    ) : Runnable {

        override fun run() {
            val callback = request.errorCallback.get()
            if (!request.isCancelled && callback != null) {
                if (isVerboseLogging) {
                    Timber.w("Repo-> Executing error callback for request '%s'", key)
                }
                callback.onError(exception)
            }
        }
    }

    private class SuccessCallbackRunnable<DataType>(
        private val request: DataRequestImpl<DataType>,
        private val key: String,
        private val result: Resource<DataType>
    ) : Runnable {

        override fun run() {
            val callback = request.successCallback.get()
            if (!request.isCancelled && callback != null) {
                if (isVerboseLogging) {
                    Timber.v("Repo-> Executing success callback for request '%s'", key)
                }
                callback.onSuccess(result)
            }
        }
    }

    private class SimpleSuccessCallbackRunnable<DataType>(
        private val request: DataRequestImpl<DataType>,
        private val key: String,
        private val result: Resource<DataType>
    ) : Runnable {

        override fun run() {
            val callback = request.simpleSuccessCallback.get()
            if (!request.isCancelled && callback != null) {
                if (isVerboseLogging) {
                    Timber.v("Repo-> Executing simple success callback for request '%s'", key)
                }
                // The simple callback gets result.get(), not the Resource.
                callback.onSuccess(result.get())
            }
        }
    }

    // --------------------------------------------------------
    // EXCEPTIONS START
    // --------------------------------------------------------

    /**
     * Thrown when the cache query that follows a source load fails or yields nothing.
     */
    class CacheException : IOException, LogPriorityProvider {

        constructor(message: String) : super(message)
        constructor(message: String, e: Exception) : super(message, e)

        /**
         * This failure is expected to be logged at INFO priority.
         */
        override fun expectedLogPriority() = LogPriority.INFO
    }

    /**
     * This is private and thrown only for empty cache query results, which loadFromCache turns
     * into a miss.
     */
    private class EmptyCollectionException : IOException("Empty collection in cache not allowed"),
        LogPriorityProvider {

        override fun expectedLogPriority() = LogPriority.INFO
    }

    @Keep class CacheItemNotFoundException(message: String) : Exception(message),
        LogPriorityProvider {

        override fun expectedLogPriority() = LogPriority.INFO
    }

    fun clearCache() { lockHelper.cancelAll() }

    // --------------------------------------------------------
    // DATA REQUESTS START
    // --------------------------------------------------------

    fun <QueryDataType, SourceDataType> submitQuery(
        entry: DataRequest2.SourceRequest<QueryDataType, SourceDataType>
    ): Future<Resource<QueryDataType>> {
        return submitQueryTask(entry)
    }

    fun <DataType> submitLoad(entry: DataRequest2.CacheRequest<DataType>): Future<Resource<DataType>> {
        return submitLoadTask(entry)
    }

    companion object {

        @Volatile private var isEnabled = true

        private var isVerboseLogging = false

        // --------------------------------------------------------
        // OTHER UTILS
        // --------------------------------------------------------

        private fun buildKey(request: DataRequestImpl<*>, contextName: String?): String {
            // createdAt gives the name its uniqueness, and contextName only prefixes it with a
            // colon.
            val key = request.createdAt
            return if (contextName == null) {
                key.toString()
            } else contextName + ":" + key
        }

        /**
         * A Page is judged by its list. Only a Collection or Map can be empty, so null and every
         * other type return false.
         */
        private fun isEmptyValue(data: Any?): Boolean {
            var _data = data
            if (data is Page<*>) {
                _data = data.list()
            }
            if (_data is Collection<*>) {
                return (_data as Collection<*>).isEmpty()
            }
            return if (_data is Map<*, *>) {
                (_data as Map<*, *>).isEmpty()
            } else false
        }

        /**
         * Request cancellation, Rx cancellation and thread interruption are all routed to the
         * cancel path instead of the error path.
         */
        private fun isCancellation(e: Exception): Boolean {
            return e is RequestCancellationException || RxErrors.isCancellation(
                e
            ) || e is InterruptedException
        }

        // --------------------------------------------------------
        // STATIC START
        // --------------------------------------------------------

        @JvmStatic
        fun isEnabled(): Boolean = isEnabled

        @JvmStatic
        fun enableDebugLogging() {
            isVerboseLogging = true
        }

        @Synchronized fun reset() {
            // Only verbose logging is reset, and isEnabled is left as it is.
            isVerboseLogging = false
        }
    }
}
