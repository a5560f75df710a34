/*
 * Exposes timer operations as deferred request builders. Reads go through the base repository's
 * prefetch, query and item paths, while each write makes a TimersCache call, then updates the
 * local stores and dispatches events through the EntityEventDispatcher. Pause, resume and update
 * save the returned timer and fire an update event; complete and delete remove it from the cache
 * and fire a delete event; create fires a created event. Writes that return a timer are built by
 * timerRequest, whose store step saves the result again, while complete and delete use
 * sourceRequest, which has no store step.
 */
package app.di.core

import android.annotation.SuppressLint
import app.cache.Resource
import app.cache.context.EntityEventDispatcher
import app.cache.source.ItemLoader
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.cache.timers.ProjectsTimerCache
import app.events.AppEventType
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.event.ProjectsTimerPausedEvent
import app.projects.timer.event.ProjectsTimerPrefetchEvent
import app.projects.timer.event.ProjectsTimerResumedEvent
import app.projects.timer.payload.CreateProjectsTimerPayload
import app.projects.timer.payload.UpdateProjectsTimerPayload
import app.request.util.toRequest
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DiskStoreAction
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage
import java.io.IOException

class TimerRepository(
    requestProcessor: DataRequestProcessor,
    repoHelper: TimerRepoHelper,
    secondaryCache: ProjectsTimerCache,
    private val apiDelegate: TimersCache,
    override val eventManager: EntityEventDispatcher
) : RepoBackedRepository<Long, ProjectsTimer, ProjectsTimerPage, ProjectsTimerParams>(
    requestProcessor,
    null,
    secondaryCache,
    repoHelper,
    eventManager
), app.projects.timer.TimerRepository {

    /**
     * Params handling goes to the same TimersCache object that makes the network calls.
     */
    override fun getParamsHandler(): ParamsConsumer<ProjectsTimerParams> = apiDelegate

    override fun listTimers(params: ProjectsTimerParams): DataRequest.DataRequestBuilder<List<ProjectsTimer>> {
        // The loader runs the delegate's load for these params; onPrefetchComplete then posts
        // prefetch events for what was loaded.
        return super.prefetchEntities(params, object : ItemLoader<ProjectsTimer> {
            override fun invoke(): List<ProjectsTimer> {
                return apiDelegate.load(params)
            }
        })
    }

    override fun getTimerSummary(params: ProjectsTimerParams): DataRequest.DataRequestBuilder<ProjectsTimerPage?> {
        // The unchecked cast only changes the static type, so the base query request must really
        // produce ProjectsTimerPage values.
        @Suppress("UNCHECKED_CAST")
        return super.getQueryItemsRequest(params) as DataRequest.DataRequestBuilder<ProjectsTimerPage?>
    }

    override fun pauseTimer(timerId: Long): DataRequest.DataRequestBuilder<ProjectsTimer?> {
        // The tag embeds the timer id, for example pauseTimer(42), and becomes the request's
        // context name.
        return timerRequestFromFunction("pauseTimer($timerId)") {
            pauseTimerLocal(timerId)
        }
    }

    override fun updateTimer(
        timerId: Long,
        payload: UpdateProjectsTimerPayload
    ): DataRequest.DataRequestBuilder<ProjectsTimer?> {
        return timerRequest(
            tag = "updateTimer($timerId)",
            request = toRequest(object : SourceFetchAction<ProjectsTimer> {
                override fun fetch(): ProjectsTimer {
                    return updateTimerRemote(timerId, payload)
                }
            })
        )
    }

    override fun resumeTimer(timerId: Long): DataRequest.DataRequestBuilder<ProjectsTimer?> {
        // This calls resume on the server and posts a resumed event.
        return timerRequestFromFunction("resumeTimer($timerId)") {
            resumeTimerLocal(
                timerId
            )
        }
    }

    override fun completeTimer(timerId: Long): DataRequest.DataRequestBuilder<Long?> {
        // Completes the timer, drops it from the cache and emits a delete event. The request
        // yields the timer id.
        return sourceRequest("completeTimer($timerId)") {
            completeTimerLocal(timerId)
            // The id is the request's value; the id returned by completeTimerLocal is not used.
            timerId
        }
    }

    override fun deleteTimer(timerId: Long): DataRequest.DataRequestBuilder<Long?> {
        return sourceRequest("deleteTimer($timerId)") {
            // Deletion follows the same steps as completion: server call, cache removal, delete
            // event, with the id as the result.
            deleteTimerLocal(timerId)
            timerId
        }
    }

    override fun createTimer(payload: CreateProjectsTimerPayload): DataRequest.DataRequestBuilder<ProjectsTimer?> {
        return timerRequest(
            tag = "createTimer()",
            request = toRequest(object : SourceFetchAction<ProjectsTimer> {
                override fun fetch(): ProjectsTimer {
                    return createRemoteTimer(payload)
                }
            })
        )
    }

    override fun hasSecondaryCache(): Boolean {
        // Reports to the base class that a secondary cache exists, matching the one passed to its
        // constructor.
        return true
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    private fun updateTimerRemote(
        timerId: Long,
        payload: UpdateProjectsTimerPayload
    ): ProjectsTimer {
        // Saving and the update event come after the delegate call, so if it throws, nothing is
        // cached and no event is fired.
        val timer = apiDelegate.updateTimer(timerId, payload)
        cacheTimer(timer)
        return timer
    }

    private fun deleteTimerLocal(timerId: Long): Long {
        // The cache entry is removed only after the server call returns, so a failing call leaves
        // the cached timer in place.
        apiDelegate.deleteTimer(timerId)
        removeItemFromCache(timerId)
        fireEntityDeleted(timerId, ProjectsTimer::class.java, null)
        return timerId
    }

    private fun completeTimerLocal(timerId: Long): Long {
        apiDelegate.completeTimer(timerId)
        removeItemFromCache(timerId)
        fireEntityDeleted(timerId, ProjectsTimer::class.java, null)
        return timerId
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    private fun createRemoteTimer(payload: CreateProjectsTimerPayload): ProjectsTimer {
        val apiResponse = apiDelegate.createTimer(payload)
        // The created event carries the server's last-modified time; the timer is not saved here
        // but by timerRequest's store step afterwards.
        fireEntityCreatedEvent(apiResponse, ProjectsTimer::class.java, apiResponse.lastModifiedAt)
        return apiResponse
    }

    private fun pauseTimerLocal(timerId: Long): ProjectsTimer {
        val apiResponse = apiDelegate.pauseTimer(timerId)
        cacheTimer(apiResponse)
        // The paused event goes out only after the timer is saved and its update event has fired.
        postPausedEvent(apiResponse)
        return apiResponse
    }

    private fun resumeTimerLocal(timerId: Long): ProjectsTimer {
        val apiResponse = apiDelegate.resumeTimer(timerId)
        cacheTimer(apiResponse)
        // The resumed event likewise follows the save and the update event.
        postResumedEvent(apiResponse)
        return apiResponse
    }

    private fun cacheTimer(timer: ProjectsTimer) {
        // The timer is stored before the update notification, stamped with the server's
        // last-modified time, so a listener that reads it back reads this version.
        saveItemToStores(timer.id, timer)
        fireEntityUpdated(timer, ProjectsTimer::class.java, timer.lastModifiedAt)
    }

    override fun onPrefetchComplete(prefetchParams: ProjectsTimerParams, data: Resource<List<ProjectsTimer>>) {
        // Base handling runs first; data.get() is then treated as a non-null list of loaded
        // timers.
        super.onPrefetchComplete(prefetchParams, data)
        postPrefetchEvents(data.get())
    }

    private fun postPrefetchEvents(timers: List<ProjectsTimer>) {
        // Deleted timers are skipped, so three loaded timers with one deleted give two
        // TimerPrefetch events, each with the timer, project and task ids.
        timers.filter { !it.isDeleted }
            .map { timer -> ProjectsTimerPrefetchEvent(timer.id, timer.projectId, timer.taskId) }
            .forEach { eventManager.dispatch(AppEventType.TimerPrefetch, it) }
    }

    override fun getTimer(timerId: Long): DataRequest.DataRequestBuilder<ProjectsTimer?> {
        return getItem(timerId)
    }

    private fun postPausedEvent(timer: ProjectsTimer) {
        eventManager.dispatch(AppEventType.TimerPaused, ProjectsTimerPausedEvent(timer.id))
    }

    private fun postResumedEvent(timer: ProjectsTimer) {
        eventManager.dispatch(AppEventType.TimerResumed, ProjectsTimerResumedEvent(timer.id))
    }

    @SuppressLint("CheckResult")
    private fun <T> sourceRequest(
        tag: String,
        method: () -> T,
    ): DataRequest.DataRequestBuilder<T?> {
        // The method's return value becomes the request result, and no store action is set, so the
        // request itself writes nothing to the stores.
        return requestBuilder(DataRequest2.CacheRequestBuilder<T?>().apply {
            setContextName(tag)
            withCacheModeCheck()
            setSourceAction(SourceFetchAction<T?>(method))
        })
    }

    @SuppressLint("CheckResult")
    private fun timerRequestFromFunction(tag: String, method: () -> ProjectsTimer): DataRequest.DataRequestBuilder<ProjectsTimer?> {
        // The lambda becomes the source action, and timerRequest adds the store step.
        return timerRequest(tag, SourceFetchAction(method))
    }

    // Requests of this kind also write the fetched timer back into the stores.
    @SuppressLint("CheckResult")
    private fun timerRequest(tag: String, request: SourceFetchAction<ProjectsTimer>): DataRequest.DataRequestBuilder<ProjectsTimer?> {
        return requestBuilder(DataRequest2.CacheRequestBuilder<ProjectsTimer?>().apply {
            setContextName(tag)
            withCacheModeCheck()
            // The source step defers to the given action's fetch.
            setSourceAction { request.fetch() }
            setStoreIoAction(object : DiskStoreAction<ProjectsTimer?> {
                override fun storeToDisk(tag: String?, data: Resource<ProjectsTimer?>) {
                    // The non-null assertion requires the source step to have produced a timer; a
                    // null result throws here instead of being stored.
                    val payload = data.get()!!
                    saveItemToStores(payload.id, payload)
                }
            })
        })
    }


}
