/*
 * Exercises a DataRequestProcessor, built as RequestModule builds it, with a request whose memory
 * cache is a HashMap and whose source counts its calls. The tests cover three strategies and one
 * delivery path. DEFAULT runs the source once and then answers from memory, NO_CACHE runs the
 * source again, and CACHE_ONLY_STRATEGY fails when memory is empty. An enqueued request delivers
 * to its callback once the main looper is idled.
 */
package com.zalvalin.data.repository.request

import android.os.Looper
import app.cache.Resource
import app.concurrent.MainThreadExecutor
import app.di.modules.account.RequestModule
import com.zalvalin.data.repository.request.builder.requestBuilder
import com.zalvalin.data.repository.request.exception.UnsatisfiableCacheOnlyException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DataRequestProcessorTest {

    private val mainExecutor = MainThreadExecutor()
    private val processor = RequestModule.provideDataRequestProcessor(
        RequestModule.provideLifecycleManager(mainExecutor), Executors.newSingleThreadExecutor(), mainExecutor
    )
    /**
     * This map is the request's memory cache. The store action writes under the key it is given,
     * which is the "project:1" the context provider returns.
     */
    private val memory = HashMap<String, String>()
    /**
     * Each source run increments this counter and returns "Project N", so the number in a result
     * shows which run produced it.
     */
    private var sourceCalls = 0

    private fun cacheRequest() = DataRequest2.CacheRequestBuilder<String>()
        .setContextName("project")
        .setContextProvider { "project:1" }
        .setMemoryQuery { memory["project:1"] }
        .setSourceAction { "Project ${++sourceCalls}" }
        .setStoreMemoryAction { key, data -> memory[key] = data.get() }

    private fun load(strategy: DataStrategy): Resource<String> =
        processor.requestBuilder(cacheRequest()).setStrategy(strategy).setContextKey("screen").fetch()

    @Test fun aRequestIsServedFromTheSourceThenFromCacheUntilNoCacheIsAsked() {
        // Memory is empty on the first call, so the source runs once ("Project 1"), and the result
        // carries the provider's key as its requestKey.
        val first = load(DataStrategy.DEFAULT)
        assertEquals("Project 1", first.get())
        assertFalse(first.isFromCache)
        assertEquals("project:1", first.requestKey)

        // The second call finds "project:1" in memory, so the source is not run again and the
        // value is still "Project 1".
        val second = load(DataStrategy.DEFAULT)
        assertEquals("Project 1", second.get())
        assertTrue(second.isFromCache)
        assertTrue(second.isFromMemoryCache)

        // NO_CACHE skips memory and runs the source a second time, giving "Project 2" and two
        // source calls in all.
        val third = load(DataStrategy.NO_CACHE)
        assertEquals("Project 2", third.get())
        assertFalse(third.isFromCache)
        assertEquals(2, sourceCalls)
    }

    @Test fun anEnqueuedRequestHandsItsResultToTheCallbackOnTheMainThread() {
        var result: Resource<String>? = null
        processor.requestBuilder(cacheRequest()).setContextKey("screen")
            .setSuccessCallback(object : DataRequest.DataResultCallback<String> {
                override fun onSuccess(data: Resource<String>) {
                    result = data
                }
            })
            .execute()
        // The loop waits up to 5 seconds. The sleep lets the worker thread finish, and idle() runs
        // the callback posted to the main looper.
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Project 1", result?.get())
    }

    @Test(expected = UnsatisfiableCacheOnlyException::class)
    fun aCacheOnlyRequestFailsOnAnEmptyCache() {
        // The memory map is empty in a new instance and this strategy may not use the source, so
        // the call throws.
        load(DataStrategy.CACHE_ONLY_STRATEGY)
    }
}
