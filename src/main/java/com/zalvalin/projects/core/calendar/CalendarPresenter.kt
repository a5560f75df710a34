package com.zalvalin.projects.core.calendar

import android.content.res.Resources
import android.os.Bundle
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.calendar.CalendarPermissionsView
import app.common.domain.api.calendar.callback.EventsView
import app.common.domain.api.calendar.callback.PeopleView
import app.permissions.EntityCallback
import app.creator.permissions.CreatorPermissions
import app.common.domain.api.model.util.dates.copyTimeFromDate
import app.common.domain.api.model.util.dates.isSameDayDefault
import app.locale.ExtendedContract
import app.url.UrlService
import app.concurrent.MainHandler
import app.ui.list.KeyExtractor
import app.common.ui.list.search.SearchRecyclerModel
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.localDate
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.CalendarView
import com.zalvalin.projects.core.search.format.SearchDateFormatter
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.CalendarDataFactory
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.calendar.view2.CalendarEventListBuilder
import com.zalvalin.projects.core.calendar.view2.EventsWithPeopleProcessor
import com.zalvalin.projects.core.common.datepicker.toCalendarDay
import com.zalvalin.projects.core.common.datepicker.toCalendarMode
import com.zalvalin.projects.core.common.datepicker.toDate
import com.zalvalin.projects.core.listing.SearchListView
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import org.threeten.bp.format.TextStyle
import java.util.Date
import java.util.Locale

/**
 * Supply calendar view with data and events
 */
class CalendarPresenter @JvmOverloads constructor(
    private val processor: EventsWithPeopleProcessor,
    private val copyTextPresenter: SearchListView,
    private val interactor: CalendarPermissionsView,
    private val creatorPermissionsInteractor: EntityCallback,
    private val urlInteractor: UrlService,
    private val systemSettingsProvider: ExtendedContract,
    private val handler: MainHandler,
    private val nowDate: () -> Date = ::Date
) : PaginatedPresenter<CalendarView>(), CalendarPresenterContract {
    /**
     * Null until setMinDate or restoreState sets it.
     */
    private var selectedDate: Date? = null
    private val eventsStore = AllDayEventsContainer()

    override val minDate: CalendarDay?
        get() = selectedDate?.toCalendarDay()

    override val maxDate
        get() = interactor.now().toCalendarDay()

    override val firstDayOfWeek: Int
        get() = when (calendarMode) {
            CalendarMode.MONTHS   -> R.string.week_monday_two_letters
            CalendarMode.WEEKS    -> R.string.week_sunday_two_letters
        }

    override val eventCount: Int
        get() = when (calendarMode) {
            CalendarMode.MONTHS   -> R.integer.events_per_month
            CalendarMode.WEEKS    -> R.integer.events_per_week
        }

    override fun setMinDate(currentDate: CalendarDay) {
        // convert to app date format
        val date = currentDate.toDate()

        // Picking the same calendar day again is a no-op; only the day is compared, not the time,
        // so the processor is not reset and nothing reloads.
        if (selectedDate != null && date.isSameDayDefault(selectedDate!!)) {
            return
        }

        // The new date is stored before the reset, and the processor and interactor are then moved
        // to it together so both work on the same day.
        selectedDate = date
        resetState()
        applyDate(date)
    }

    override val selectedPosition: Int
        get() {
            return if (shouldShowAllEvents()) R.string.show_all_events_on else R.string.show_all_events_off
        }

    override fun resetData() {
        processor.reset()
        cancel()
    }

    override fun onUpdate() {
        super.onUpdate()
        requireView().getItem()
    }

    override fun addFilters() {
        super.addFilters()

        bindPresenter(copyTextPresenter)
    }

    override fun update(view: CalendarView) {
        super.update(view)

        processor.setListener(ListCallback())
        // Requires selectedDate to be set; restoreState falls back to interactor.eventsDate when
        // none was saved.
        applyDate(selectedDate!!)
        creatorPermissionsInteractor.setPassThrough(false)
    }

    override fun onStart() {
        super.onStart()
        // The processor has no listener from here until update attaches a fresh ListCallback.
        processor.setListener(null)
        processor.reset()
        processor.resetPeople()
    }

    override fun clearSelection() {
        loadEvents()
    }

    override val isSelectionEnabled: Boolean
        get() = !requireView().isWeekMode

    override fun refresh() {
        // Keeps the interactor's events day and applies the time from nowDate() in the system time
        // zone.
        requireView().setSelectedDate(interactor.eventsDate.copyTimeFromDate(nowDate(),
                systemSettingsProvider.timeZone))
    }

    override fun showEvent(calendarEventUiModel: CalendarEventItem) {
        requireView().onEventDeleted(calendarEventUiModel.id)
    }

    override val locale: Locale
        get() = systemSettingsProvider.location

    override fun getAdapter(resources: Resources): KeyExtractor<Any> =
            SearchDateFormatter(locale,
                    resources,
                    {
                        // getHeaderDate throws for unsupported item types and may return null,
                        // which this lambda does not accept.
                        item -> getHeaderDate(item)!!
                    },
                    isViewAll = true,
                    isProjectView = false,
                    todayStringRes = R.string.today,
                    yesterdayStringRes = R.string.week_yesterday,
                    tomorrowStringRes = R.string.tomorrow,
                    calendarViewShowAllGetter = ::shouldShowAllEvents)

    private fun scheduleRefresh() {
        // The re-render runs 50 ms later on the handler rather than immediately; onStop cancels
        // it.
        handler.postDelayed(refreshRunnable, 50)
    }

    private val refreshRunnable = Runnable { renderView() }

    private fun renderView() {
        requireView().showYear(selectedPosition)
    }

    override val calendarMode
        get() = if (requireView().isWeekMode) {
            CalendarMode.WEEKS
        } else {
            interactor.endCalendar.toCalendarMode()
        }

    override fun onBindListeners() {
        interactor.setPeopleListener(PersonsCallback())
    }

    override fun onUnbindListeners() {
        interactor.setPeopleListener(null)
    }

    override fun onBindInteractors() {
        bindPaginatedInteractor(interactor, EventsCallback())
        bindInteractor(creatorPermissionsInteractor, ItemSavedCallback())
    }

    override fun toggleAllEvents() {
        interactor.toggleShowAllEvents()
        scheduleRefresh()
    }

    override fun onStop() {
        super.onStop()
        // Drops a pending refresh so renderView, which needs the view, does not run after stop.
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onMonthChanged(currentDate: CalendarDay) {
        val month = currentDate.localDate.month.getDisplayName(TextStyle.FULL, locale)
        requireView().showTitle(month, currentDate.year)
    }

    override fun getEntityLabel() {
        val url = urlInteractor.buildPath("calendar")
        copyTextPresenter.copyText(url, true, R.string.calendar_link_copied)
    }

    override fun isRefreshEnabled(): Boolean = true

    private fun shouldShowAllEvents() = interactor.isVisible()

    private fun loadEvents() {
        interactor.switchCalendarMode()

        requireView().showMonth(firstDayOfWeek, eventCount)
        requireView().showProgress()
    }

    /**
     * Items without their own date (search row, loading placeholder) take the selected day, or the
     * interactor's events date when none is selected.
     */
    fun getHeaderDate(item: Any): Date? {
        return when (item) {
            is CalendarEventItem -> item.datesRange.startDate
            is AllDayEventsContainer -> item.firstStartDate
            is SearchRecyclerModel, is LoadingPlaceholder -> selectedDate ?: interactor.eventsDate
            else -> throw IllegalArgumentException("Trying to generate a header for an " +
                    "unsupported type ${item.javaClass.simpleName}")
        }
    }

    private fun updateItems(placeholder: LoadingPlaceholder?) {
        // Requires the processor to hold a current list; this runs only from
        // ListCallback.onDataLoaded.
        val events: List<CalendarEventItem> = processor.current!!

        val timedEvents = filterTimed(events)
        val allDayEvents = filterAllDay(events)

        val allEvents = CalendarEventListBuilder.build(
            eventsStore,
            allDayEvents,
            timedEvents
        )

        // An empty result leaves the progress indicator showing.
        if (allEvents.isNotEmpty()) {
            requireView().hideProgress()
        }

        // The placeholder, when given, is always the last item after all events.
        placeholder?.let(allEvents::add)

        requireView().showEvents(allEvents)
    }

    private fun resetState() {
        processor.reset()
        cancel()
        loadCompleted()
        requireView().getItem()
    }

    private fun applyDate(date: Date) {
        processor.setCurrentDate(date)
        interactor.setEventsDate(date)
    }

    override fun onCreate(outState: Bundle) {
        // Nothing is written when no date is selected; restoreSelectedDate then sees the -1
        // default.
        selectedDate?.let { outState.putLong(SELECTED_DATE_KEY, it.time) }
        super.onCreate(outState)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        savedInstanceState?.let(::restoreSelectedDate)
        // When nothing was saved, the interactor's events date becomes the selection, so
        // selectedDate is non-null after restore.
        selectedDate = selectedDate ?: interactor.eventsDate
        processor.setDataFactory(CalendarDataFactory.create())
    }

    private fun restoreSelectedDate(savedInstanceState: Bundle) {
        // -1 marks a missing value
        val date = savedInstanceState.getLong(SELECTED_DATE_KEY, -1)
        if (date > -1) selectedDate = Date(date)

    }

    private inner class EventsCallback : PaginatedPresenter<CalendarView>.DataBinding<CalendarEventPage>(), EventsView {

        private fun selectedOrToday(): Date {
            return selectedDate ?: interactor.eventsDate
        }

        override fun onEventRemoved(eventId: Long) {
            removeEvent(eventId)
        }

        override fun removeEvent(eventId: Long) {
            processor.removeItem(eventId, true)
        }

        override fun requestLoad(params: DataParams) {
            showErrorWithParams(false, params)
        }

        override fun onEventsLoaded(eventsDate: Date,
            allDayEvents: CalendarEventPage,
            timedEvents: CalendarEventPage,
            selection: Boolean,
            params: DataParams) {

            // Responses for any day other than the selected one (or the interactor's events date
            // when nothing is selected) are dropped, so a late page for a previously chosen day
            // cannot replace the current list.
            if (!eventsDate.isSameDayDefault(selectedOrToday())) {
                return
            }

            // Timed and all-day pages are merged into one list for the processor; updateItems
            // splits them again by isAllDay.
            val calendarEvents = timedEvents.list() + allDayEvents.list()

            val processorParams = processor.process(calendarEvents)

            onUploadProgress(processorParams, params.forceRefresh)
        }

        override fun onEventUpdated(data: CalendarEvent, params: DataParams) {
            // A single updated event goes through the same processor path as a loaded page.
            val processorParams = processor.process(listOf(data))
            onUploadProgress(processorParams, params.forceRefresh)
        }

        override fun onData(data: CalendarEventPage,
            params: DataParams) {
        }
    }

    private inner class PersonsCallback : ScreenPresenter<CalendarView>.ProcessorBinding(),
            PeopleView {
        override fun onPersonsLoaded(data: List<Person>) {
            processor.addPeople(data)
        }
    }

    private inner class ItemSavedCallback : ScreenPresenter<CalendarView>.ProcessorBinding(),
            DataCallback<CreatorPermissions> {

        override fun onData(data: CreatorPermissions, params: DataParams) {
            requireView().setVisible(data.canAddEvents)
        }
    }

    private inner class ListCallback : PaginatedPresenter<CalendarView>.ModelPageBinding<List<CalendarEventItem>>() {

        override fun isEmptyData(data: List<CalendarEventItem>): Boolean = data.isEmpty()

        override fun onDataLoaded(data: List<CalendarEventItem>, placeholder: LoadingPlaceholder?) {
            updateItems(placeholder)
        }
    }

    companion object {
        private const val SELECTED_DATE_KEY = "ARG_SELECTED_DATE"

        /**
         * Together with filterTimed this splits the list so every event lands in exactly one
         * group.
         */
        private fun filterAllDay(calendarEvents: List<CalendarEventItem>): List<CalendarEventItem> {
            return calendarEvents.filter { it.isAllDay }
        }

        private fun filterTimed(calendarEvents: List<CalendarEventItem>): List<CalendarEventItem> {
            return calendarEvents.filterNot { it.isAllDay }
        }
    }

}
