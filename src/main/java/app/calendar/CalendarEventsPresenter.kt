/*
 * Loads one day of calendar events for the signed-in user, splits each page into all-day/multi-day
 * and timed events, and pushes both to attached views. The selected day lives in eventsDateRef;
 * fetchPage records a copy of it per request id in dateRequests, and createDeliveryAction reads
 * that copy back so views learn which day a page belongs to. Setting eventsDate cancels in-flight
 * requests when the day changes, then clears pagination and refreshes. Each delivered page also
 * selects its unique attendee ids in the attendee interactor. Entity updates either refetch one
 * event or tell views to drop it through onTimeout.
 */
package app.calendar

import android.os.Parcelable
import app.account.permissions.UserSessionFlags
import app.account.presenter.UserAccountInteractor
import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.holder.DataDispatcher
import app.calendar2.CalendarEventParams
import app.calendar2.CalendarRequests
import app.core.CollectionUtils
import app.dates.CalendarDates
import app.dates.formatLocalDate
import app.events.AppEventType
import app.interactor.params.DataParams
import app.locale.ExtendedContract
import app.pagination.PaginatedInteractor
import app.people.PeopleListView
import app.permissions.event.PermissionsUpdatedEvent
import app.time2.Iso8601Dates
import calendar.event.update.CalendarEventUpdate
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage.Factory.getUniqueAttendees
import com.zalvalin.projects.business.entity.people.Person
import data.access.event.ProjectEntityEvent
import androidx.collection.LongSparseArray
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

open class CalendarEventsPresenter(
        eventsRepo: CalendarRequests,
        systemSettingsProvider: ExtendedContract,
        userAccountInteractor: UserAccountInteractor,
        activeAccountPermissionsInteractor: UserSessionFlags,
        calendarEventAttendeesInteractor: PeopleListView,
        eventManager: BroadcastDispatcher<AppEventType>) : PaginatedInteractor<CalendarEventPage, CalendarEvent, CalendarEventsContract.View2>(eventManager), CalendarEventsContract {

    private val eventsRepo: CalendarRequests
    private val settingsProvider: ExtendedContract
    private val permissionsInteractor: UserSessionFlags
    /**
     * Keyed by DataParams.requestId, holding a copied Date rather than the shared reference. It is
     * cleared by resetPagination, so a page delivered after a reset finds no entry and
     * createDeliveryAction throws.
     */
    private val dateRequests: LongSparseArray<Date> = LongSparseArray()
    private val attendeesInteractor: PeopleListView
    private val attendeesCallback: AttendeesObserver = AttendeesObserver()
    /**
     * Seeded lazily from now() on first access, so the starting day is the moment of first use,
     * and a subclass overriding now() controls it.
     */
    private val eventsDateRef: AtomicReference<Date> by lazy {
        AtomicReference(currentDate)
    }
    /**
     * Read once from the account interactor in init and used in request params, cache keys and
     * attendee checks.
     */
    open var userId: Long = 0
    override fun refreshRequestType() = DataStrategy.NO_CACHE
    /**
     * buildEventsRequest always asks for page 1 at this size, so a day is fetched as a single page
     * of up to 500 events.
     */
    override fun getSize2(): Int = 500

    /**
     * Calls setEnabled(true) only for ids that are among the attendee ids selected from the
     * loaded events.
     */
    private inner class AttendeesObserver : DataDispatcher<List<Person>>(), PeopleListView.PeopleListListener {
        /**
         * Re-enables the presenter only for ids in the attendee interactor's current selection,
         * which handleLoadedPage sets from the last delivered page.
         */
        override fun onTick(id: Long) {
            if (isAttending(id)) {
                setEnabled(true)
            }
        }

    }

    init {
        this.eventsRepo = eventsRepo
        this.settingsProvider = systemSettingsProvider
        this.permissionsInteractor = activeAccountPermissionsInteractor
        this.attendeesInteractor = calendarEventAttendeesInteractor
        userId = userAccountInteractor.getUserId()
    }

    override fun getExtraEventTypes(): List<AppEventType> {
        return listOf(AppEventType.PermissionsUpdated)
    }

    override fun getEntityClass(): Class<*> {
        return CalendarEvent::class.java
    }

    override var eventsDate: Date
        get() = eventsDateRef.get()
        set(value) {
            // Must run before the set, because it compares the new value against the old one.
            // Moving from 9:00 to 17:00 on the same day keeps in-flight requests; moving to
            // another day cancels them all.
            updateDateIfChanged(value)
            eventsDateRef.set(value)
            resetPagination()
            reloadEvents()
        }

    override fun now(): Date {
        return Date()
    }

    open val timeZone: TimeZone
        get() = settingsProvider.getTimeZone()

    override fun shouldRefreshOnAttach(): Boolean = false

    override fun shouldRefreshOnVisible(): Boolean = true

    override fun shouldRefreshAfterHandle(): Boolean = true

    override fun dispatchEvent(event: AppEventType, parcelable: Parcelable?) {
        super.dispatchEvent(event, parcelable)
        when (event) {
            // The cast expects a non-null PermissionsUpdatedEvent as the payload of this event
            // type.
            AppEventType.PermissionsUpdated -> onPermissionsUpdated(parcelable as PermissionsUpdatedEvent)
            else -> {}
        }
    }

    override fun onEntityUpdated(event: ProjectEntityEvent<*>) {
        // Only updates that isNewerEvent accepts are applied here; super still sees every event.
        if (event is CalendarEventUpdate && isNewerEvent(event)) {
            onEventChanged(event)
        }
        super.onEntityUpdated(event)
    }

    override fun onInitialized() {
        // Links the attendee interactor to the observer, so attendee results reach whatever holder
        // setAttendeesCallback installed.
        attachInteractor(attendeesInteractor, attendeesCallback)
    }

    override fun onEntityAddedById(id: Long) {
        super.onEntityAddedById(id)
        setEnabled(false)
    }

    override fun pause() {
        super.pause()
        // Uses the prefetch path, which only sends onTimeout for events that no longer match; it
        // does nothing without calendar permission.
        refreshEvents()
    }

    fun buildEventsRequest(eventsDate: Date): CalendarEventParams {
        val timeZone: TimeZone = this.timeZone
        // The day string depends on the configured zone: one instant can format to different dates
        // in two zones.
        val dateString = eventsDate.formatLocalDate(timeZone)
        return CalendarEventParams(1, getSize2(), timeZone, dateString, userId)
    }

    override fun resetPagination() {
        super.resetPagination()
        dateRequests.clear()
    }

    fun isAttendingOnSameDay(event: CalendarEvent): Boolean {
        return event.isUserAttendee(userId) && event.isSameDay(eventsDateRef.get())
    }

    fun isEventOnCurrentDate(event: CalendarEventUpdate): Boolean {
        return event.isAttendee(userId) && event.isHappeningAt(eventsDateRef.get())
    }

    /**
     * An attendee update happening on the selected day refetches that one event. Anything else,
     * including the user being removed, makes views drop it by id.
     */
    fun onEventChanged(event: CalendarEventUpdate) {
        if (isEventOnCurrentDate(event)) {
            addOrRefreshEvent(event.entityId)
        } else {
            notifyEventDeleted(event.entityId)
        }
    }

    protected fun reloadEvents() {
        refreshEvents()
        setEnabled(false)
    }

    private fun refreshEvents() {
        if (isPermissionMissing()) {
            return
        }
        val eventsDate: Date = eventsDateRef.get()
        val timeZone: TimeZone = this.timeZone
        val eventsDateStr = eventsDate.formatLocalDate(timeZone)
        // The cache key holds both the day string and the user, so prefetches for different users
        // or days do not share a callback.
        executeRequestWithCallback(eventsRepo.getCalendarEvents(eventsDateStr, userId),
                PaginatedInteractor.prefetchCacheKey(eventsDateStr, userId)) { dataItem: Resource<List<CalendarEvent>>, _: DataParams, _: String ->
            dispatchUpdatedEvents(dataItem.get())
        }
    }

    /**
     * Events flagged deleted are skipped entirely, and views get onTimeout only for live events
     * the user isn't attending on the selected day. For [A deleted, B attended today, C on another
     * day], only C is reported.
     */
    fun dispatchUpdatedEvents(updatedEvents: List<CalendarEvent>) {
        val filteredEvents: MutableList<CalendarEvent> = ArrayList()
        for (event in updatedEvents) {
            if (!event.isDeleted) {
                filteredEvents.add(event)
            }
        }
        val deletedEvents: MutableList<CalendarEvent> = ArrayList()
        for (event in filteredEvents) {
            if (!isAttendingOnSameDay(event)) {
                deletedEvents.add(event)
            }
        }
        for (deletedEvent in deletedEvents) {
            notifyListeners { t -> t.onTimeout(deletedEvent.id) }
        }
    }

    private val currentDate: Date
        /**
         * Calls now() on every read; its only use is seeding eventsDateRef.
         */
        private get() = now()

    protected override fun fetchPage(requestId: Int, dataParams: DataParams) {
        // Without calendar access, no request is sent; views are asked to requestLoad with the
        // same params instead.
        if (isPermissionMissing()) {
            notifyListeners { t -> t.requestLoad(dataParams) }
            return
        }
        val eventsDate: Date = eventsDateRef.get()
        val request: CalendarEventParams = buildEventsRequest(eventsDate)
        // Recorded under dataParams.requestId before the request starts, so delivery can always
        // look it up even if eventsDate changes meanwhile.
        dateRequests.put(dataParams.requestId, CalendarDates.copy(eventsDateRef.get()))
        requestPage(eventsRepo.getCalendarEventPage(request), requestId, PaginatedInteractor.getEventsCacheKey(request), dataParams)
    }

    override fun createDeliveryAction(dataItem: Resource<CalendarEventPage>, dataParams: DataParams): (CalendarEventsContract.View2) -> Unit {
        val receivedPage: CalendarEventPage = dataItem.get()
        val cacheStale: Boolean = dataItem.isStale()
        // Runs first, so the attendee selection matches this page before views receive it.
        handleLoadedPage(receivedPage, dataParams)
        val eventsDate: Date = eventsDateRef.get()
        // Splitting uses the current selected day, while views are told the day recorded for the
        // request.
        val dateSplitResult: Pair<CalendarEventPage, CalendarEventPage> = splitPage(receivedPage, eventsDate, settingsProvider.getTimeZone())
        val allDayEvents: CalendarEventPage = dateSplitResult.first
        val timedEvents: CalendarEventPage = dateSplitResult.second
        val requestDate: Date? = dateRequests.get(dataParams.requestId)
        if (requestDate == null) {
            throw IllegalStateException("Getting data for events on an unspecified date?!")
        }
        return { t -> t.onEventsLoaded(requestDate, allDayEvents, timedEvents, cacheStale, dataParams) }
    }

    companion object {
        /**
         * Multi-day and all-day events go into the first page unchanged. The rest are kept only if
         * isTimedEventOnDay accepts them for eventsDate, and their start times are adjusted.
         */
        fun splitPage(eventsPage: CalendarEventPage, eventsDate: Date, timeZone: TimeZone): Pair<CalendarEventPage, CalendarEventPage> {
            val events: List<CalendarEvent> = eventsPage.list()
            val allDayEvents: Pair<List<CalendarEvent>, List<CalendarEvent>> = splitAllDayEvents(events)
            val currentDateStr: String = formatDate(eventsDate, timeZone)
            val singleDayEvents: List<CalendarEvent> = applyStartDateTimes(filterEventsOnDay(allDayEvents.second, eventsDate), eventsDate, currentDateStr)
            val allDay: CalendarEventPage = CalendarEventPage.withItems(eventsPage, allDayEvents.first)
            val single: CalendarEventPage = CalendarEventPage.withItems(eventsPage, singleDayEvents)
            return Pair(allDay, single)
        }

        /**
         * Mutates each event's details in place, so the objects in the original page change too.
         */
        private fun applyStartDateTimes(events: List<CalendarEvent>, currentDate: Date, currentDateStr: String): List<CalendarEvent> {
            val eventList: MutableList<CalendarEvent> = ArrayList(events.size)
            for (event in events) {
                PaginatedInteractor.setStartDateTime(event, currentDate, currentDateStr)
                eventList.add(event)
            }
            return eventList
        }

        private fun filterEventsOnDay(events: List<CalendarEvent>, day: Date): List<CalendarEvent> {
            val results: MutableList<CalendarEvent> = ArrayList<CalendarEvent>()
            for (event in events) {
                if (event.isTimedEventOnDay(day)) {
                    results.add(event)
                }
            }
            return results
        }

        private fun formatDate(date: Date, timeZone: TimeZone): String {
            val dateIso = Iso8601Dates.formatBasicDate(date)
            // Throws if formatInZone returns null.
            return CalendarDates.formatInZone(dateIso, timeZone)!!
        }

        /**
         * For all-day A, multi-day B and timed C, the result is ([A, B], [C]).
         */
        fun splitAllDayEvents(allEvents: List<CalendarEvent>): Pair<List<CalendarEvent>, List<CalendarEvent>> {
            val allDayEvents: MutableList<CalendarEvent> = ArrayList<CalendarEvent>()
            for (event in allEvents) {
                if (event.details.isAllDayEvent || event.isMultiDayEvent) {
                    allDayEvents.add(event)
                }
            }
            val singleDayEvents: List<CalendarEvent> = CollectionUtils.subtract(allEvents, allDayEvents)
            return Pair(allDayEvents, singleDayEvents)
        }

        private fun PaginatedInteractor.Companion.setStartDateTime(event: CalendarEvent, currentDate: Date, currentDateStr: String): CalendarEvent {
            // Events that started on another day get their start moved to the requested day.
            if (!CalendarDates.isSameDayDefault(currentDate, event.startTime)) {
                event.details.startDateTime = currentDateStr
            }
            return event
        }

    }

    private fun handleLoadedPage(eventsPage: CalendarEventPage, params: DataParams) {
        // If there are no attendees, the observer gets an empty list with default params right
        // away. Otherwise the attendee interactor is enabled only when the request forced a
        // refresh.
        val attendees: List<Long> = eventsPage.list().getUniqueAttendees()
        if (attendees.isEmpty()) {
            notifyNoAttendees(emptyList<Person>())
        } else {
            attendeesInteractor.setSelectedIds(attendees)
            attendeesInteractor.setEnabled(params.forceRefresh)
        }
    }

    private fun isPermissionMissing(): Boolean {
        return !permissionsInteractor.canAccessCalendar()
    }

    private fun notifyNoAttendees(noAttendees: List<Person>) {
        attendeesCallback.onData(noAttendees, DataParams.FACTORY.defaultParams())
    }

    private fun onPermissionsUpdated(update: PermissionsUpdatedEvent) {
        // Only a change in calendar access triggers setEnabled(false); other permission changes
        // are ignored.
        if (update.canAccessCalendarChanged) {
            setEnabled(false)
        }
    }

    private fun notifyEventDeleted(eventId: Long) {
        notifyListeners { t -> t.onTimeout(eventId) }
    }

    private fun updateDateIfChanged(newDate: Date) {
        val currentDate: Date = eventsDateRef.get()
        if (!CalendarDates.isSameDayDefault(currentDate, newDate)) {
            cancelAllRequests()
        }
    }

    private fun addOrRefreshEvent(eventId: Long) {
        // The callback key is built from the event id, and the result goes to the current
        // listeners.
        requestSingleEntity(eventsRepo.getCalendarEvent(eventId), getListeners(), buildEntityCallbackKey(eventId), false)
    }

    override fun setAttendeesCallback(callback: CalendarEventsContract.AttendeesCallback?) {
        // Passing null detaches the holder; reset relies on this.
        attendeesCallback.setHolder(callback)
    }

    public override fun reset() {
        super.reset()
        setAttendeesCallback(null)
    }

    private fun isAttending(userId: Long): Boolean {
        return attendeesInteractor.getSelectedIds().contains(userId)
    }

    private fun PaginatedInteractor.Companion.getEventsCacheKey(params: CalendarEventParams): String {
        // The page key carries the page and date but not the user, unlike the prefetch key.
        return "events_callback_key_page:" + params.page + "_date:" + params.eventsDate
    }

    private fun PaginatedInteractor.Companion.prefetchCacheKey(dateString: String, userId: Long): String {
        return "events_prefetch_callback_key_date:" + dateString + "_userId:" + userId
    }

}
