/*
 * Serves the current user's clock-in summary through BaseRepository, keyed by Unit so only one
 * summary is ever cached. Reads go through getItem limited to the cache-only strategy. clockIn and
 * clockOut each post the action, refetch the summary via load and hand it to saveListener for the
 * memory cache. getRemoteSource returns the repository itself, so load is the remote fetch.
 */
package app.clockin2

import app.repository.base.BaseRepository
import app.cache.memory.LinkedMemoryCache
import app.cache.loader.Loader
import clockin.ClockInRepository as ClockInAccess
import app.cache.loader.memory.NoOpCache
import app.clockin.api.ClockInSummaryRemoteSource
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.clockin.ClockInSummary

class ClockInRepository(
    requestProcessor: DataRequestProcessor,
    memoryCache: LinkedMemoryCache<Unit, ClockInSummary>,
    private val clockInApi: ClockInSummaryRemoteSource,
    private val clockInSummaryConverter: ClockInSummaryConverter
) : BaseRepository<Unit, ClockInSummary>(requestProcessor, memoryCache, NoOpCache()),
    Loader<Unit, ClockInSummary>,
    ClockInAccess {

    /**
     * Fetches synchronously and maps only the stats part of the response body; itemId is ignored
     * because Unit has a single value.
     */
    override fun load(itemId: Unit): ClockInSummary {
        return clockInSummaryConverter.mapEntity(clockInApi.getClockInSummary().sync().body.stats)
    }

    /**
     * The POST returns no data, so the summary is refetched afterwards to reflect the new
     * clocked-in state; the fetch runs only after the POST call has returned.
     */
    private fun doClockIn(): ClockInSummary {
        clockInApi.clockIn().sync()

        return load(Unit)
    }

    override fun clockIn(): DataRequest.DataRequestBuilder<ClockInSummary> {
        return requestBuilder(
            DataRequest2.CacheRequestBuilder<ClockInSummary>().apply {
                setContextName("clockIn()")
                withCacheModeCheck()
                setSourceAction { doClockIn() }
                setStoreMemoryAction(saveListener)
            }
        )
    }

    private fun doClockOut(): ClockInSummary {
        clockInApi.clockOut().sync()

        return load(Unit)
    }

    override fun clockOut(): DataRequest.DataRequestBuilder<ClockInSummary> {
        return requestBuilder(
            DataRequest2.CacheRequestBuilder<ClockInSummary>().apply {
                setContextName("clockOut()")
                withCacheModeCheck()
                setSourceAction { doClockOut() }
                setStoreMemoryAction(saveListener)
            }
        )
    }

    override fun getClockInSummary(): DataRequest.DataRequestBuilder<ClockInSummary> {
        return getItem(Unit).apply {
            setStrategy(DataStrategy.CACHE_ONLY_STRATEGY)
        }
    }

    override fun getRemoteSource(): Loader<Unit, ClockInSummary> = this

    override fun keyToString(key: Unit): String {
        return "clock_in_summary_request_key"
    }
}
