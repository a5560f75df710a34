/*
 * Declares a data request, the callback and action types it carries, and a builder that gathers
 * these before producing one request object. The builder's fetch, execute and build all go through
 * buildInternal, which creates the DataRequestImpl on the first call and returns that same object
 * after that. fetch then runs it synchronously, and execute enqueues it. The RequestFactory given
 * to the builder produces the Future for the data, and the request passes itself to it.
 */
package com.zalvalin.data.repository.request

import app.concurrent.Threads
import app.core.RandomIds
import app.core.ReferenceHolder
import app.cache.Resource
import com.zalvalin.data.repository.request.release.Releasable
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

interface DataRequest<DataType> {

    interface TransformAction<T> {
        fun transform(resource: Resource<*>, data: T): T
    }

    interface FinalFailureAction {
        fun onFinalFailure(strategy: DataStrategy, error: Exception?)
    }

    fun interface FinalSuccessAction<T> {
        fun onFinalSuccess(strategy: DataStrategy, resource: Resource<T>)
    }

    interface CancelCallback {
        fun onCancel()
    }

    fun interface ErrorCallback {
        fun onError(error: Exception)
    }

    fun interface SuccessCallback<T> {
        fun onSuccess(data: T)
    }

    fun interface DataResultCallback<T> : SuccessCallback<Resource<T>>

    /**
     * Setters may be called in any order before the first fetch, execute or build. Values changed
     * after that are not seen, because the request is built only once.
     */
    open class DataRequestBuilder<DataType>(private val requestFactory: RequestFactory<DataType>) {

        private var strategy: DataStrategy
        private var job: Job? = null
        private var contextKey: String? = null

        /**
         * Assigned only in the first run of buildInternal; every later call returns this same
         * object.
         */
        private lateinit var dataRequest: DataRequest<DataType>

        private var transformAction: TransformAction<DataType>? = null
        private var successCallback: DataResultCallback<DataType>? = null
        private var simpleSuccessCallback: SuccessCallback<DataType>? = null
        private var errorCallback: ErrorCallback? = null
        private var cancelCallback: CancelCallback? = null
        private var finalSuccessCallback: FinalSuccessAction<DataType>? = null
        private var finalFailureCallback: FinalFailureAction? = null

        private var weakCallbackReferences: Boolean = false

        /**
         * Turns true on the first buildInternal call and never turns back, which limits a builder
         * to a single request.
         */
        private val started = AtomicBoolean(false)

        init {
            this.strategy = DataStrategy.DEFAULT
        }

        fun setStrategy(strategy: DataStrategy): DataRequestBuilder<DataType> {
            this.strategy = strategy
            return this
        }

        /**
         * Blocks the calling thread until the factory's Future completes, so it first asserts that
         * it is not on the main thread.
         */
        @Throws(Exception::class)
        fun fetch(): Resource<DataType> {
            Threads.assertNotMainThread()
            return buildInternal(false).execute()
        }

        fun setTransformAction(action: TransformAction<DataType>?): DataRequestBuilder<DataType> {
            // check throws IllegalStateException on a second call once an action is set. Passing
            // null leaves the field null, so a later call can still set an action.
            check(transformAction == null) {
                "Transform action can only be set once in a DataRequest"
            }
            transformAction = action
            return this
        }

        fun setContextKey(contextKey: String?): DataRequestBuilder<DataType> {
            this.contextKey = contextKey
            return this
        }

        fun setSimpleSuccessCallback(callback: SuccessCallback<DataType>?): DataRequestBuilder<DataType> {
            simpleSuccessCallback = callback
            return this
        }

        fun setErrorCallback(callback: ErrorCallback?): DataRequestBuilder<DataType> {
            errorCallback = callback
            return this
        }

        fun setSuccessCallback(callback: DataResultCallback<DataType>?): DataRequestBuilder<DataType> {
            successCallback = callback
            return this
        }

        fun setFinalSuccessAction(action: FinalSuccessAction<DataType>?): DataRequestBuilder<DataType> {
            finalSuccessCallback = action
            return this
        }

        /**
         * Sets the same fixed context key for every caller that uses it, replacing any key set
         * before; a later setContextKey overrides it in turn.
         */
        fun useDefaultContext(): DataRequestBuilder<DataType> {
            contextKey = "default_data_request_context"
            return this
        }

        /**
         * Builds or reuses the request and enqueues it, returning the Releasable from
         * DataRequestImpl.enqueue without waiting for a result.
         */
        fun execute(): Releasable {
            return buildInternal(false).enqueue()
        }

        /**
         * Unlike fetch and execute, this throws if the builder has already produced its request.
         */
        fun build(): DataRequest<DataType> {
            return buildInternal(true)
        }

        @Synchronized
        private fun buildInternal(throwIfBuilt: Boolean): DataRequest<DataType> {
            if (started.compareAndSet(false, true)) {
                // The id from RandomIds becomes the request's createdAt value.
                val requestTime = RandomIds.nextId();

                // transformAction and both final actions are always held strongly. The four
                // result, error and cancel callbacks go through ReferenceHolder.create with the
                // weakCallbackReferences flag.
                dataRequest = DataRequestImpl(
                    requestTime,
                    contextKey,
                    strategy,
                    job,
                    requestFactory,
                    ReferenceHolder.strong(transformAction),
                    ReferenceHolder.create(successCallback, weakCallbackReferences),
                    ReferenceHolder.create(simpleSuccessCallback, weakCallbackReferences),
                    ReferenceHolder.create(errorCallback, weakCallbackReferences),
                    ReferenceHolder.create(cancelCallback, weakCallbackReferences),
                    ReferenceHolder.strong(finalSuccessCallback),
                    ReferenceHolder.strong(finalFailureCallback)
                );
            } else if (throwIfBuilt) {
                throw IllegalStateException("build() called multiple times for this data request builder");
            }
            return dataRequest
        }

    }

    /**
     * Called with the request itself. The synchronous path blocks on the returned Future, and the
     * enqueue path discards it.
     */
    fun interface RequestFactory<DataType> {
        fun create(dataRequest: DataRequest<DataType>): Future<Resource<DataType>>
    }

    @Throws(Exception::class)
    fun execute(): Resource<DataType>

    fun enqueue(): Releasable

    fun getStrategy(): DataStrategy

    fun getCreatedAt(): Long

    fun cancel()

    companion object

}
