/*
 * Runs a built data request either synchronously or by enqueueing it, and in both cases hands
 * itself to the RequestFactory. checkState guards both paths: a sync run refuses the CACHE_FIRST
 * mode, an async run refuses a request that carries a coroutine Job, and both refuse a request
 * already marked executed. Cancellation is tracked by a local flag combined with the state of the
 * optional Job.
 */
package com.zalvalin.data.repository.request

import app.concurrent.Threads
import app.core.ReferenceHolder
import app.core.RxErrors
import app.cache.Resource
import com.zalvalin.data.repository.request.DataRequest.CancelCallback
import com.zalvalin.data.repository.request.DataRequest.DataResultCallback
import com.zalvalin.data.repository.request.DataRequest.ErrorCallback
import com.zalvalin.data.repository.request.DataRequest.FinalFailureAction
import com.zalvalin.data.repository.request.DataRequest.FinalSuccessAction
import com.zalvalin.data.repository.request.DataRequest.RequestFactory
import com.zalvalin.data.repository.request.DataRequest.SuccessCallback
import com.zalvalin.data.repository.request.DataRequest.TransformAction
import com.zalvalin.data.repository.request.DataStrategy.CacheMode
import com.zalvalin.data.repository.request.release.Releasable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

class DataRequestImpl<DataType>(
    @JvmField val createdAt: Long,
    @JvmField val contextKey: String?,
    @JvmField val strategy: DataStrategy,
    private val job: Job?,
    private val requestFactory: RequestFactory<DataType>,
    @JvmField val transformAction: ReferenceHolder<TransformAction<DataType>>,
    @JvmField val successCallback: ReferenceHolder<DataResultCallback<DataType>>,
    @JvmField val simpleSuccessCallback: ReferenceHolder<SuccessCallback<DataType>>,
    @JvmField val errorCallback: ReferenceHolder<ErrorCallback>,
    @JvmField val cancelCallback: ReferenceHolder<CancelCallback>,
    @JvmField val finalSuccessAction: ReferenceHolder<FinalSuccessAction<DataType>>,
    @JvmField val finalFailureAction: ReferenceHolder<FinalFailureAction>,
) : DataRequest<DataType> {

    private val cancelled = AtomicBoolean(false)

    /**
     * Public, unlike the cancelled flag; within this class it is only read, through isExecuted.
     */
    @JvmField
    val executed = AtomicBoolean(false)

    private fun isJobCancelled(): Boolean {
        return job?.isCancelled == true
    }

    private fun hasJob(): Boolean {
        return job != null
    }

    fun isExecuted(): Boolean {
        return executed.get()
    }

    /**
     * The two branches throw different types: require gives IllegalArgumentException for
     * CACHE_FIRST on a sync run, and check gives IllegalStateException in the executed and Job
     * cases.
     */
    private fun checkState(sync: Boolean) {
        check(!isExecuted()) { "A data request can't be executed multiple times" }
        if (sync) {
            require(strategy.mode != CacheMode.CACHE_FIRST) { "Can't use CACHE_FIRST on a synchronously executed request" }
        } else check(!hasJob()) { "Async requests should not be called from a coroutine scope" }
    }

    /**
     * True once cancel() has been called or the Job, if there is one, is cancelled; a request
     * without a Job depends on the flag alone.
     */
    val isCancelled: Boolean
        get() = cancelled.get() || isJobCancelled()

    override fun getStrategy(): DataStrategy {
        return strategy
    }

    override fun getCreatedAt(): Long {
        return createdAt
    }

    @Throws(Exception::class)
    override fun execute(): Resource<DataType> {
        Threads.assertNotMainThread()
        checkState(true)
        return try {
            // get() blocks with no timeout until the factory's Future finishes. A failure inside
            // it arrives as ExecutionException and is unwrapped, so callers see the underlying
            // exception.
            requestFactory.create(this).get()!!
        } catch (e: ExecutionException) {
            throw RxErrors.unwrapExecutionException(e)
        }
    }

    /**
     * Only sets the flag read by isCancelled; neither the Job nor any Future is cancelled here.
     */
    override fun cancel() {
        cancelled.set(true)
    }

    override fun enqueue(): Releasable {
        checkState(false)

        // The group is given a lambda that calls this request's cancel(), along with the four
        // callback holders.
        val cancellable = ReleaseGroup(
            createdAt,
            Action2 { cancel() },
            successCallback,
            simpleSuccessCallback,
            errorCallback,
            cancelCallback
        )
        // The Future returned here is discarded, and the call does not wait on it.
        requestFactory.create(this)

        return cancellable
    }

}
