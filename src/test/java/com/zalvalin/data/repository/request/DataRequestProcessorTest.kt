package com.zalvalin.data.repository.request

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
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DataRequestProcessorTest {

    private val mainExecutor = MainThreadExecutor()
    private val processor = RequestModule.provideDataRequestProcessor(
        RequestModule.provideLifecycleManager(mainExecutor), Executors.newSingleThreadExecutor(), mainExecutor
    )
    private val memory = HashMap<String, String>()
    private var sourceCalls = 0

    private fun load(strategy: DataStrategy): Resource<String> {
        val cacheRequest = DataRequest2.CacheRequestBuilder<String>()
            .setContextName("project")
            .setContextProvider { "project:1" }
            .setMemoryQuery { memory["project:1"] }
            .setSourceAction { "Project ${++sourceCalls}" }
            .setStoreMemoryAction { key, data -> memory[key] = data.get() }
        return processor.requestBuilder(cacheRequest).setStrategy(strategy).setContextKey("screen").fetch()
    }

    @Test fun aRequestIsServedFromTheSourceThenFromCacheUntilNoCacheIsAsked() {
        val first = load(DataStrategy.DEFAULT)
        assertEquals("Project 1", first.get())
        assertFalse(first.isFromCache)
        assertEquals("project:1", first.requestKey)

        val second = load(DataStrategy.DEFAULT)
        assertEquals("Project 1", second.get())
        assertTrue(second.isFromCache)
        assertTrue(second.isFromMemoryCache)

        val third = load(DataStrategy.NO_CACHE)
        assertEquals("Project 2", third.get())
        assertFalse(third.isFromCache)
        assertEquals(2, sourceCalls)
    }

    @Test(expected = UnsatisfiableCacheOnlyException::class)
    fun aCacheOnlyRequestFailsOnAnEmptyCache() {
        load(DataStrategy.CACHE_ONLY_STRATEGY)
    }
}
