/*
 * Exposes milestone reads and changes as DataRequestBuilder objects, built on DataListRepository.
 * Reads go to the base class's query helpers, which rely on MilestoneListDelegate and the shared
 * MilestoneCache. Each change wraps a MilestoneService call in a cache request that has a context
 * name and a cache-mode check. Completing or reopening a milestone then fetches the entity again
 * and fires an update event carrying its lastModifiedAt. A plain update only returns the id.
 */
package app.di.store

import app.cache.source.DataListRepository
import app.di.store.milestone.MilestoneCache
import app.milestone.params.MilestoneParams
import app.milestone.params.MilestoneRepository
import app.milestone.update.UpdateMilestonePayload
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.timestamp.TimestampedEntity
import app.cache.disk.QueryStore
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestonePage

/**
 * Milestone mutations run as source actions inside DataRequest2.CacheRequestBuilder requests, each returning a
 * request builder for the caller.
 */
internal class MilestoneRepositoryImpl(
    requestProcessor: DataRequestProcessor,
    secondaryListCache: MilestoneCache,
    private val repoDelegate: MilestoneListDelegate,
    private val updateDelegate: MilestoneService,
    eventManager: BroadcastDispatcher<AppEventType>
) : DataListRepository<Long, Milestone, MilestonePage, MilestoneParams>(
    requestProcessor,
    null,
    // MilestoneCache queries by any TextFilterable, so it serves as the store for MilestoneParams.
    @Suppress("UNCHECKED_CAST")
    (secondaryListCache as QueryStore<Long, Milestone, MilestoneParams>),
    eventManager
), MilestoneRepository {

    /**
     * The list delegate acts as the delegate holder, so its createCache decides how the base class
     * fetches and pages milestones.
     */
    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, MilestoneParams, Milestone, MilestonePage, *, *> =
        repoDelegate


    // ================================================
    //  Functions
    // ================================================

    private fun updateMilestone(id: Long, payload: UpdateMilestonePayload): Long {
        // Returns only the id: nothing is refreshed and no event is fired, unlike the complete and
        // incomplete paths.
        updateDelegate.updateMilestone(id, payload)
        return id
    }

    private fun markComplete(id: Long): Milestone {
        updateDelegate.markComplete(id)
        // Fetches the milestone again after the change; the result must be a TimestampedEntity or
        // the method throws.
        val updated = refreshSingleEntity(id)

        if (updated is TimestampedEntity) {
            // The event carries the entity, its runtime class and its lastModifiedAt timestamp.
            fireEntityUpdated(updated, updated.javaClass, updated.lastModifiedAt)
            return updated as Milestone
        }

        // Thrown inside the source action, so the failure comes back through the request, not from
        // the method that built it.
        throw IllegalStateException("Item must be a TimestampedEntity")
    }

    private fun markIncomplete(id: Long): Milestone {
        // Same steps as markComplete, with the incomplete call to the service.
        updateDelegate.markIncomplete(id)
        val updated = refreshSingleEntity(id)

        if (updated is TimestampedEntity) {
            fireEntityUpdated(updated, updated.javaClass, updated.lastModifiedAt)
            return updated as Milestone
        }

        throw IllegalStateException("Item must be a TimestampedEntity")
    }

    // ================================================
    //  Implement DataListRepository
    // ================================================

    override fun hasSecondaryCache() = true

    override fun getMilestonePage(params: MilestoneParams): DataRequestBuilder<MilestonePage> {
        // Paged reads go through the base query helper, keyed by params.
        return getQueryItemsRequest(params)
    }

    override fun listMilestones(params: MilestoneParams): DataRequestBuilder<List<Milestone>> {
        // The list form uses the base class's fetch-with-prefetch path, not the page request.
        return fetchWithPrefetch(params)
    }

    override fun getMilestone(milestoneId: Long): DataRequestBuilder<Milestone> {
        // Single lookups go through the base query helper, keyed by id.
        return getQueryItem(milestoneId)
    }

    override fun updateMilestone(
        milestoneId: Long,
        payload: UpdateMilestonePayload,
        changeId: String
    ): DataRequestBuilder<Long> {
        val request = DataRequest2.CacheRequestBuilder<Long>().apply {
            // The context name includes payload.hashCode(), so two different payloads for the same
            // id get different names.
            setContextName("updateMilestone($milestoneId, ${payload.hashCode()})")
            withCacheModeCheck()
            // The lambda runs only when the request is processed, not when this method builds it.
            setSourceAction(SourceFetchAction {
                updateMilestone(milestoneId, payload)
            })
        }

        return requestBuilder(request)
    }

    override fun completeMilestone(milestoneId: Long): DataRequestBuilder<Milestone> {
        val request = DataRequest2.CacheRequestBuilder<Milestone>().apply {
            // The context name embeds the id, and markComplete runs later as the request's source
            // action.
            setContextName("completeMilestone($milestoneId)")
            withCacheModeCheck()
            setSourceAction(SourceFetchAction {
                markComplete(milestoneId)
            })
        }

        return requestBuilder(request)
    }

    override fun uncompleteMilestone(milestoneId: Long): DataRequestBuilder<Milestone> {
        val request = DataRequest2.CacheRequestBuilder<Milestone>().apply {
            // The source action calls markIncomplete, which fires the update event just as
            // completion does.
            setContextName("unCompleteMilestone($milestoneId)")
            withCacheModeCheck()
            setSourceAction(SourceFetchAction {
                markIncomplete(milestoneId)
            })
        }

        return requestBuilder(request)
    }
}
