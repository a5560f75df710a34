/*
 * Exposes time log reads and writes as DataRequest builders executed by the DataRequestProcessor.
 * It builds on RepoBackedRepository, with TimeLogApiRepository as the remote helper and
 * TimeLogCache as the secondary cache. Create and update wrap the remote calls in
 * CacheRequestBuilder source actions; after writing, these refetch the log with
 * refreshSingleEntity and fire a created or updated event through the EntityEventDispatcher.
 * Deletion is built by a separate delegate. Listing goes through paginationHelper, and its results
 * are stored and reported under PrefetchKey's context name.
 */
package app.timelog

import draft.marker.DraftMarkerInstance
import app.timelog.query.TimeLogParams
import app.timelog.event.TimeLogUpdatedEvent
import app.timelog.form.CreateTimeLogPayload
import app.cache.context.EntityEventDispatcher
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.request.util.toRequest
import app.di.timelog.TimeLogCache as DeleteTimeLogDelegate
import app.timelog.data.dao.TimeLogCache
import app.entity2.getLastModifiedAt
import com.zalvalin.data.repository.request.DataRequest2.CacheRequestBuilder
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.TimeLogPage

class TimeLogRepository(
    requestProcessor: DataRequestProcessor,
    secondaryCache: TimeLogCache,
    private val repoHelper: TimeLogApiRepository,
    val paginationHelper: TimeLogRepo,
    private val deleteRepoDelegate: DeleteTimeLogDelegate,
    override val eventManager: EntityEventDispatcher
) : RepoBackedRepository<Long, TimeLog, TimeLogPage, TimeLogParams>(
    requestProcessor,
    null,
    secondaryCache,
    repoHelper,
    eventManager
), app.timelog.query.TimeLogRepository {

    override fun getTimeLog(timeLogId: Long): DataRequest.DataRequestBuilder<TimeLog> =
        getItem(timeLogId)

    override fun getTimeLogSummary(params: TimeLogParams): DataRequest.DataRequestBuilder<TimeLogPage> =
        getQueryItemsRequest(params)

    override fun deleteTimeLog(timeLogId: Long): DataRequest.DataRequestBuilder<Long> {
        // The delegate builds the whole delete request, and DraftMarkerInstance.INSTANCE is passed
        // through to it as given.
        val request = deleteRepoDelegate.buildDeleteRequest(
            timeLogId,
            DraftMarkerInstance.INSTANCE
        )
        return requestBuilder(request)
    }

    /**
     * The resulting request yields the new log's id once createAndCacheTimeLog has finished.
     */
    override fun createTimeLog(payload: CreateTimeLogPayload): DataRequest.DataRequestBuilder<Long> {
        return requestBuilder(
            CacheRequestBuilder<Long>()
                .setContextName("createTimeLog()")
                .withCacheModeCheck()
                .setSourceAction(toRequest(SourceFetchAction { createAndCacheTimeLog(payload) }))
        )
    }

    override fun updateTimeLog(timeLogId: Long, payload: CreateTimeLogPayload): DataRequest.DataRequestBuilder<Long> {
        return requestBuilder(
            CacheRequestBuilder<Long>()
                .setContextName("updateTimeLog()")
                .withCacheModeCheck()
                .setSourceAction(toRequest(SourceFetchAction {
                    // The steps run in order: remote update, then refetch, then event. If the
                    // update throws, no refetch happens and no event is fired.
                    repoHelper.updateTimeLog(timeLogId, payload)
                    // Refetched, so the update event carries the server's values.
                    val timeLog = refreshSingleEntity(timeLogId)
                    // The refetched log's last-modified value is passed as the event tag.
                    fireEntityUpdated(timeLog, TimeLog::class.java, timeLog.getLastModifiedAt())
                    timeLogId
                }))
        )
    }

    /**
     * Creates the log remotely, refetches it by the returned id, fires a created event built from
     * the refetched log, and then returns the id.
     */
    private fun createAndCacheTimeLog(request: CreateTimeLogPayload): Long {
        val timeLogId = repoHelper.createTimeLog(request)
        cacheTimeLog(refreshSingleEntity(timeLogId))
        return timeLogId
    }

    /**
     * The builder is set to the NO_CACHE strategy. Loaded lists go through listPutter, listUpdater
     * and onListCached, all tied to PrefetchKey's context name.
     */
    override fun listTimeLogs(params: TimeLogParams): DataRequest.DataRequestBuilder<List<TimeLog>> {
        @Suppress("DEPRECATION")
        return requestBuilder(
            CacheRequestBuilder<List<TimeLog>>()
                .setContextName("prefetchTimeLogs()")
                .withCacheModeCheck()
                .setSourceAction { paginationHelper.load(params) }
                .setContextProvider(PrefetchKey)
                .setStoreMemoryAction(listPutter)
                .setStoreIoAction(listUpdater)
                .setResultHandler { result -> onListCached(PrefetchKey.getContextName(), result.get()) }
        ).setStrategy(
            DataStrategy.NO_CACHE
        )
    }

    /**
     * The same paginationHelper that loads the lists also consumes the query params.
     */
    override fun getParamsHandler(): ParamsConsumer<TimeLogParams> = paginationHelper

    override fun hasSecondaryCache(): Boolean = true

    /**
     * A null taskId becomes -1L in the event, and the tag is passed through unchanged.
     */
    override fun createEntityUpdatedEvent(
        entity: TimeLog,
        entityClass: Class<out TimeLog>,
        tag: String?
    ): TimeLogUpdatedEvent =
        TimeLogUpdatedEvent(entity.id, entity.projectId, entity.taskId ?: -1L, entity.userId, tag)

    /**
     * Fires a created event, reusing TimeLogUpdatedEvent, with the last-modified value as its tag
     * and -1L for a missing task.
     */
    private fun cacheTimeLog(timelog: TimeLog) {
        fireEntityCreated(
            TimeLogUpdatedEvent(
                timelog.id,
                timelog.projectId,
                timelog.taskId ?: -1L,
                timelog.userId,
                timelog.getLastModifiedAt()
            )
        )
    }

    /**
     * Supplies one shared context name, so the store actions and the result handler in
     * listTimeLogs all use the same name.
     */
    private object PrefetchKey : ContextNameProvider {

        override fun getContextName(): String {
            return "time_entries.json:prefetch"
        }
    }
}
