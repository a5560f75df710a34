package app.calendar.data

import app.cache.Resource
import app.calendar2.CalendarEventParams
import app.calendar2.CalendarRequests
import calendar.event.update.CalendarEventUpdate
import app.calendar.update.CreateCalendarEventPayload
import app.calendar.update.DeleteCalendarEventPayload
import app.calendar.update.UpdateCalendarEventPayload
import app.events.AppEventType
import app.reactions.contract.ReactionsContract
import app.cache.context.EntityEventDispatcher
import app.cache.source.DataListRepository
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.calendar.data2.CalendarEventCache
import app.calendar.data.CalendarEventCache as CalendarEventRepoDelegate
import app.calendar.data.sync.CalendarEventUpdater
import app.people.dao.PersonCacheStore
import app.people.dao.availablePeopleKey
import app.request.util.toRequest
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.DiskStoreAction
import com.zalvalin.data.repository.request.QueryAction
import com.zalvalin.data.repository.request.DataRequest2.CacheRequestBuilder
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType

/**
 * Repository for calendar events built on DataListRepository, with eventsCache as its list cache
 * and eventManager for notifications. Each public operation returns a request builder passed
 * through requestBuilder. Writes go to updateDelegate or deleteRepoDelegate, then the event is
 * reloaded with refreshSingleEntity and an EntityUpdated or created event is sent.
 */
class CalendarEventRepository(
    requestProcessor: DataRequestProcessor,
    override val eventManager: EntityEventDispatcher,
    private val systemSettingsRepo: ReactionsContract,
    private val eventsCache: CalendarEventCache,
    private val repoDelegate: CalendarEventRepoDelegate,
    private val updateDelegate: CalendarEventService,
    private val deleteRepoDelegate: CalendarEventUpdater,
    private val peopleSecondaryCache: PersonCacheStore
) : DataListRepository<Long, CalendarEvent, CalendarEventPage, CalendarEventParams>(
        requestProcessor, null, eventsCache, eventManager
    ), CalendarRequests, CalendarCountRepository {

    /**
     * Evicts only the peopleSecondaryCache entry for this event. Cached event data in eventsCache
     * is left as is.
     */
    fun evictEvent(eventId: Long) {
        evictEventCache(eventId);
    }

    /**
     * Always reports a secondary cache, so the base class treats peopleSecondaryCache as one that
     * must be kept in step, for example through onBeforeRemove.
     */
    override fun hasSecondaryCache(): Boolean {
        return true;
    }

    /**
     * The fetch makes no changes. It returns the sum of the two eventsCache counts for personId: 3
     * by user and 2 by project gives 5. The context name is fixed per personId, so repeated calls
     * for one id share a name.
     */
    override fun countById(personId: Long): DataRequest.DataRequestBuilder<Int> {
        val builder = CacheRequestBuilder<Int>().apply {
            setContextName("removePersonFromCalendarEvents($personId)")
            withCacheModeCheck()
            setSourceAction(object : SourceFetchAction<Int> {
                override fun fetch(): Int {
                    return removePersonFromAllEvents(personId)
                }
            })
        }
        return requestBuilder(builder)
    }

    /**
     * The order matters. The update is written first, then the event is reloaded so listeners see
     * the stored state, not the payload. changeId travels with the dispatched event.
     */
    private fun updateEventAndNotify(
        eventId: Long,
        payload: UpdateCalendarEventPayload,
        changeId: String?
    ) {
        this.updateDelegate.updateEvent(eventId, payload)
        val event = refreshSingleEntity(eventId)
        this.eventManager.dispatch(
            AppEventType.EntityUpdated,
            toEventPayload(event, changeId)
        )
    }

    /**
     * Adds the two cache counts and does not touch the source or the cache.
     */
    private fun removePersonFromAllEvents(personId: Long): Int {
        return eventsCache
            .countEventsByUser(personId) +
                eventsCache.countEventsByProject(personId)
    }

    /**
     * Unlike the update path, the source action is wrapped by toRequest before it is set.
     */
    override fun createCalendarEvent(payload: CreateCalendarEventPayload): DataRequest.DataRequestBuilder<Long> {
        val builder = CacheRequestBuilder<Long>().apply {
            setContextName("createCalendarEvent()")
            withCacheModeCheck()
            setSourceAction(toRequest<Long>(object : SourceFetchAction<Long> {
                override fun fetch(): Long {
                    return createEventRecord(payload)
                }
            }))
        }
        return requestBuilder(builder)
    }

    /**
     * Listeners are told only after the new event has been reloaded, so they receive its stored
     * fields. The created event carries no changeId.
     */
    private fun createEventRecord(payload: CreateCalendarEventPayload): Long {
        val eventId = this.updateDelegate.createEvent(payload)
        fireEntityCreated(toEventPayload(refreshSingleEntity(eventId), null))
        return eventId
    }

    /**
     * Paging is handled by the base class query using the given params.
     */
    override fun getCalendarEventPage(params: CalendarEventParams): DataRequest.DataRequestBuilder<CalendarEventPage> {
        return this.getQueryItemsRequest(params)
    }

    override fun deleteCalendarEvent(
        eventId: Long,
        payload: DeleteCalendarEventPayload
    ): DataRequest.DataRequestBuilder<Long> {
        // deleteRepoDelegate builds the whole delete request. This class only passes it through
        // requestBuilder.
        return requestBuilder(this.deleteRepoDelegate.buildDeleteRequest(eventId, payload))
    }

    override fun onBeforeRemove(item: Any?) {
        // item must be a non-null Number holding the event id; any other value fails the cast.
        // toLong lets both Int and Long ids work.
        this.evictEvent((item as Number).toLong())
    }

    private fun notifyEventsUpdated(events: List<CalendarEvent>) {
        // Deleted events are skipped, and each remaining event gets its own EntityUpdated with a
        // null changeId. Of 3 prefetched events with 1 deleted, 2 dispatches are sent.
        val payloads = events
            .filter { !it.isDeleted }
            .map { e -> toEventPayload(e, null) }
        payloads.forEach { eventManager.dispatch(AppEventType.EntityUpdated, it) }
    }

    override fun onPrefetchComplete(
        prefetchParams: CalendarEventParams,
        data: Resource<List<CalendarEvent>>
    ) {
        // The base handling runs first, so listeners are notified only after it has finished with
        // the data.
        super.onPrefetchComplete(prefetchParams, data)
        notifyEventsUpdated(data.get())
    }

    override fun getCalendarEvents(
        eventsDate: String,
        personId: Long
    ): DataRequest.DataRequestBuilder<List<CalendarEvent>> {
        // The time zone is read from systemSettingsRepo on every call, so a changed setting
        // applies to the next request.
        val tz = systemSettingsRepo.getTimeZone()
        return this.fetchWithPrefetch(CalendarEventParams(1, 500, tz, eventsDate, personId))
    }

    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, CalendarEventParams, CalendarEvent, CalendarEventPage, *, *> {
        // Returns the alias-imported app.calendar.data.CalendarEventCache, which is a different
        // type from eventsCache (app.calendar.data2.CalendarEventCache).
        return repoDelegate
    }

    override fun updateCalendarEvent(
        eventId: Long,
        payload: UpdateCalendarEventPayload,
        changeId: String
    ): DataRequest.DataRequestBuilder<Long> {
        return requestBuilder(
            CacheRequestBuilder<Long>().apply {
                // payload.hashCode() is part of the name, so different payloads for the same event
                // usually get different context names. Payloads with equal hashes share one.
                setContextName("updateCalendarEvent($eventId, ${payload.hashCode()})")
                withCacheModeCheck()
                setSourceAction(object : SourceFetchAction<Long> {
                    override fun fetch(): Long {
                        updateEventAndNotify(eventId, payload, changeId)
                        // The id passed in is returned unchanged once the update and notification
                        // are done.
                        return eventId
                    }
                })
            }
        )
    }

    override fun getCalendarEvent(eventId: Long): DataRequest.DataRequestBuilder<CalendarEvent> {
        return this.getQueryItem(eventId)
    }

    /**
     * Reads come from eventsCache, fetches come from updateDelegate, and fetched lists are written
     * back. The fixed EventTypesKey name means every call shares one context.
     */
    override fun getEventTypes(): DataRequest.DataRequestBuilder<List<CalendarEventType>> {
        return requestBuilder(
            CacheRequestBuilder<List<CalendarEventType>>().apply {
                setContextName("getCalendarEventTypes()")
                setContextProvider(EventTypesKey)
                setQueryAction(object : QueryAction<List<CalendarEventType>, List<CalendarEventType>> {
                    override fun query(ctx: List<CalendarEventType>?): List<CalendarEventType> {
                        return eventsCache.getAllEventTypes()
                    }
                })
                setSourceAction(object : SourceFetchAction<List<CalendarEventType>> {
                    override fun fetch(): List<CalendarEventType> {
                        return updateDelegate.getEventTypes()
                    }
                })
                // Replaces the whole stored type list with the fetched one.
                setStoreIoAction(object : DiskStoreAction<List<CalendarEventType>> {
                    override fun storeToDisk(cacheKey: String?, items: Resource<List<CalendarEventType>>) {
                        eventsCache.replaceEventTypes(items.get())
                    }
                })
            }
        )
    }

    /**
     * No store action is set, so a type fetched here is not written to eventsCache by this
     * request.
     */
    override fun getEventType(eventTypeId: Long): DataRequest.DataRequestBuilder<CalendarEventType> {
        return requestBuilder(
            CacheRequestBuilder<CalendarEventType>().apply {
                setContextName("getCalendarEventType()")
                setContextProvider(EventTypeKey(eventTypeId))
                setQueryAction(object : QueryAction<CalendarEventType, CalendarEventType> {
                    override fun query(ctx: CalendarEventType?): CalendarEventType {
                        return eventsCache.getEventType(eventTypeId)
                    }
                })
                setSourceAction(object : SourceFetchAction<CalendarEventType> {
                    override fun fetch(): CalendarEventType {
                        return fetchEventTypeFromSource(eventTypeId)
                    }
                })
            }
        )
    }

    // Loads all event types without the cache and picks the requested one.
    private fun fetchEventTypeFromSource(eventTypeId: Long): CalendarEventType {
        val request = this.getEventTypes().apply {
            // NO_CACHE makes the nested list request go to the source instead of eventsCache.
            setStrategy(DataStrategy.NO_CACHE)
            useDefaultContext()
        }
        // The fetch runs in the calling thread, inside the outer request's source action.
        val eventTypes = request.fetch().get()
        // Only the first type with a matching id is used. For fetched ids [4, 7], asking for 9
        // throws IllegalArgumentException.
        return eventTypes.firstOrNull { et -> et.id == eventTypeId }
            ?: throw IllegalArgumentException(
                "Requesting unknown event type $eventTypeId"
            )
    }

    /**
     * Copies id, attendees, times, the timed flag and last modification into the payload sent to
     * listeners. changeId is null on the create and prefetch paths.
     */
    private fun toEventPayload(event: CalendarEvent, changeId: String?): CalendarEventUpdate {
        return CalendarEventUpdate(
            event.id,
            changeId,
            event.getAttendeeIds(),
            event.startTime,
            event.endTime,
            event.isTimedEvent,
            event.lastModifiedAt
        )
    }

    private fun evictEventCache(eventId: Long) {
        // The key is built from the "calendar_event" prefix and the id, so evictEvent(42) removes
        // the entry for event 42 only.
        val key = availablePeopleKey("calendar_event", eventId)
        peopleSecondaryCache.removeForKey(key)
    }

    /**
     * One constant name is shared by every event type list request.
     */
    private object EventTypesKey : ContextNameProvider {
        override fun getContextName(): String? {
            return "calendar_event_types"
        }
    }

    /**
     * One context name per type id: typeId 12 gives "calendar_event_type_12", so single-type
     * requests for different ids do not share a context.
     */
    private class EventTypeKey(private val typeId: Long) : ContextNameProvider {

        override fun getContextName(): String? {
            return "calendar_event_type_$typeId"
        }
    }
}
