/*
 * Status repository built on DataListRepository. Reads go through the base class's request
 * builders, backed by StatusCache2 as the secondary list cache and by the StatusesCache delegate
 * holder. Saving a draft runs as a cache request whose source action posts the draft through
 * StatusPoster and fires an entity-created event. Whenever a status list is saved, each status
 * flagged as reset is broadcast as a StatusReset event. The list listener fires an entity-deleted
 * event on every key lookup.
 */
package app.status2

import app.cache.Resource
import app.cache.context.EntityEventDispatcher
import app.cache.source.DataListRepository
import app.cache.source.DeletableItemCache
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.core.paging.PageItem
import app.events.AppEventType
import app.request.util.toRequest
import app.status.cache.StatusCache2
import app.status.event.StatusResetEvent
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.business.entity.status.StatusPage
import com.zalvalin.projects.business.entity.status.creator.DraftStatus
import data.access.event.ProjectEntityEvent
import status.StatusRange

class StatusRepository(
    requestProcessor: DataRequestProcessor,
    secondaryListCache: StatusCache2,
    private val repoDelegate: StatusesCache,
    private val updateDelegate: StatusPoster,
    override val eventManager: EntityEventDispatcher,
) : DataListRepository<Long, Status, StatusPage, StatusRange>(
    requestProcessor,
    null,
    secondaryListCache,
    eventManager
), status.StatusRepository {

    /**
     * Reports the StatusCache2 passed to the base constructor, so base logic uses it as the
     * secondary cache.
     */
    override fun hasSecondaryCache(): Boolean = true

    override fun createListEventNotifier(): DeletableItemCache<Long> {
        return StatusFetchListener()
    }

    /**
     * Fixed DEFAULT range, fetched with prefetch.
     */
    override fun getStatuses(): DataRequest.DataRequestBuilder<List<Status>> {
        return fetchWithPrefetch(StatusRange.DEFAULT)
    }

    override fun getStatusPage(params: StatusRange): DataRequest.DataRequestBuilder<StatusPage> {
        return getQueryItemsRequest(params)
    }

    /**
     * The request uses INSERT_CONTEXT as its context name and performs cache-mode checking; the
     * real work happens in sendDraftStatus when the source action runs.
     */
    override fun saveDraftStatus(draftStatus: DraftStatus): DataRequest.DataRequestBuilder<Unit> {

        return requestBuilder(DataRequest2.CacheRequestBuilder<Unit>().apply {
            setContextName(INSERT_CONTEXT)
            withCacheModeCheck()
            setSourceAction(toRequest(object : SourceFetchAction<Unit> {
                override fun fetch() {
                    sendDraftStatus(draftStatus)
                }
            }))
        })

    }

    /**
     * Posting happens before the created event, so listeners are notified only after postStatus
     * returns without throwing.
     */
    private fun sendDraftStatus(status: DraftStatus) {

        // The poster receives the result of copy() instead of the caller's instance.
        val copiedStatus: DraftStatus = status.copy()

        updateDelegate.postStatus(copiedStatus)

        // The event uses -1 for both ids and null for the last field, so it signals only that a
        // Status was created, without identifying it.
        fireEntityCreated(ProjectEntityEvent(
            -1L,
            Status::class.java,
            -1L,
            null
        ))

    }

    override fun getDelegateHolder(): RepositoryDelegateHolder<
        Long, StatusRange, Status, StatusPage, *, *> {
        return repoDelegate
    }

    /**
     * The base saving logic runs first, then reset events are sent for the same list.
     */
    override fun onListSaving(data: Resource<List<Status>>) {
        super.onListSaving(data)

        // notify listeners about the statuses that were reset
        notifyResets(data.get())

    }

    private fun notifyResets(list: List<Status>) {
        list.forEachResetStatus { status: Status ->
            publishStatusReset(status.id, status.userId)
        }
    }

    /**
     * Wraps the ids in a StatusResetEvent and dispatches it under AppEventType.StatusReset on the
     * shared event manager.
     */
    private fun publishStatusReset(
        statusId: Long,
        statusOwnerId: Long) {

        StatusResetEvent(statusId, statusOwnerId).run {
            eventManager.dispatch(AppEventType.StatusReset, this)
        }

    }

    /**
     * Inner class so it can call the repository's fireEntityDeleted and share its event manager
     * and secondary cache.
     */
    private inner class StatusFetchListener : DeletableItemCache<Long>(
        eventManager, secondaryListCache
    ) {
        /**
         * A deletion event for the key goes out before the base lookup, so it fires even when the
         * item is still found.
         */
        override fun fetch(key: Long): PageItem? {
            fireEntityDeleted(key, Status::class.java, null)
            return super.fetch(key)
        }
    }

    companion object {

        private val INSERT_CONTEXT = "createStatus"

        /**
         * Only statuses whose details.isReset is true reach the action; for example, three
         * statuses with one reset produce a single call.
         */
        private fun Collection<Status>.forEachResetStatus(
            action: (Status) -> Unit) {

            filter {
                it.details.isReset
            }.forEach {
                action(it)
            }

        }

    }

}
