/*
 * Presenter for a calendar screen: it keeps the selected day, passes it to the processor and the
 * interactor, and turns each loaded page into the list the view shows. Data moves in one loop: the
 * interactor delivers pages to EventsCallback, which drops pages for other days and gives the
 * events to the processor; the processor then reports changes to ListCallback, which builds the
 * list through updateItems. The selected day is shared by every callback, and onCreate must run
 * before attachView, because onCreate guarantees the non-null date that attachView dereferences.
 * The refresh runnable, the attendees callback and the processor listener are each set in one
 * lifecycle hook and cleared in its counterpart.
 */
package com.zalvalin.projects.core.calendar

import android.content.res.Resources
import android.os.Bundle
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.calendar.CalendarPermissionsView
import app.calendar.CalendarEventsContract
import app.permissions.EntityCallback
import app.creator.permissions.CreatorPermissions
import app.dates.CalendarDates
import app.dates.copyTimeFromDate
import app.locale.ExtendedContract
import app.url.UrlService
import app.concurrent.MainHandler
import app.ui.list.KeyExtractor
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.localDate
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.CalendarView
import com.zalvalin.projects.core.calendar2.TaskCalendarContract
import com.zalvalin.projects.core.search.format.SearchDateFormatter
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.TaskComparators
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
) : PaginatedPresenter<TaskCalendarContract>(), CalendarView {
    /**
     * Null until setSelectedDate or restoreState sets it.
     */
    private var selectedDate: Date? = null
    /**
     * One instance is passed to CalendarEventListBuilder.build on every updateItems call, so the
     * same container is reused across builds.
     */
    private val eventsStore = AllDayEventsContainer()

    /**
     * Converted on each call, so it always reflects the current selectedDate and is null only
     * while that is unset.
     */
    override fun getSelectedDate(): CalendarDay? = selectedDate?.toCalendarDay()

    override fun getToday(): CalendarDay = interactor.now().toCalendarDay()

    /**
     * The when covers both CalendarMode values and returns a resource id, not a day index;
     * loadEvents passes it to showMonth.
     */
    override fun getFirstDayOfWeek(): Int = when (getCalendarMode()) {
            CalendarMode.MONTHS   -> R.string.week_monday_two_letters
            CalendarMode.WEEKS    -> R.string.week_sunday_two_letters
        }

    override fun getEventCount(): Int = when (getCalendarMode()) {
            CalendarMode.MONTHS   -> R.integer.events_per_month
            CalendarMode.WEEKS    -> R.integer.events_per_week
        }

    /**
     * Selecting a day reloads events unless it is the same day as the current selection.
     */
    override fun setSelectedDate(currentDate: CalendarDay) {
        // convert to app date format
        val date = currentDate.toDate()

        if (selectedDate != null && CalendarDates.isSameDayDefault(date, selectedDate!!)) {
            return
        }

        // Assigned before the reset so that EventsCallback compares incoming pages against the new
        // day and drops pages still arriving for the old one.
        selectedDate = date
        // Clears the processor, cancels pending loads and shows loading before applyDate asks for
        // the new day.
        resetState()
        applyDate(date)
    }

    override fun getSelectedPosition(): Int {
            return if (shouldShowAllEvents()) R.string.show_all_events_on else R.string.show_all_events_off
        }

    override fun resetData() {
        processor.reset()
        cancel()
    }

    override fun onResumeAfterBackground() {
        super.onResumeAfterBackground()
        requireView().getItem()
    }

    override fun getLabel() {
        super.getLabel()

        bindPresenter(copyTextPresenter)
    }

    /**
     * The !! throws if onCreate has not run yet, since only onCreate guarantees selectedDate is
     * set.
     */
    override fun attachView(view: TaskCalendarContract) {
        super.attachView(view)

        processor.addLoadListener(ListCallback())
        applyDate(selectedDate!!)
        creatorPermissionsInteractor.setEnabled(false)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // The processor has no listener from here until attachView attaches a fresh ListCallback.
        processor.addLoadListener(null)
        // Clears both the events and the people added by PersonsCallback, so a later attach starts
        // empty.
        processor.reset()
        processor.resetPeople()
    }

    override fun clearSelection() {
        loadEvents()
    }

    /**
     * Selection is off in RTL, the same case in which getCalendarMode forces WEEKS.
     */
    override fun isSelectionEnabled(): Boolean = !requireView().isRtl()

    /**
     * Keeps the interactor's day but takes the time of day from nowDate (the current time by
     * default), in the system time zone.
     */
    override fun refresh() {
        requireView().setSelectedDate(interactor.eventsDate.copyTimeFromDate(nowDate(),
                systemSettingsProvider.timeZone))
    }

    override fun showEvent(calendarEventUiModel: CalendarEventItem) {
        requireView().onEventDeleted(calendarEventUiModel.id)
    }

    override fun getLocale(): Locale = systemSettingsProvider.locale

    override fun createAdapter(resources: Resources): KeyExtractor<Any> =
            SearchDateFormatter(locale,
                    resources,
                    {
                        // The !! turns a null header date into an exception; unsupported item
                        // types already throw inside getHeaderDate.
                        item -> getHeaderDate(item)!!
                    },
                    showToday = true,
                    showYesterday = false,
                    allEventsSuffixRes = R.string.today,
                    myEventsSuffixRes = R.string.week_yesterday,
                    titleFormatRes = R.string.tomorrow,
                    shouldShowAllEvents = ::shouldShowAllEvents)

    private fun scheduleRefresh() {
        // Each call posts its own run 50 ms later, so two quick toggles render twice; onStop
        // removes any pending run.
        handler.postDelayed(refreshRunnable, 50)
    }

    /**
     * Kept as one instance so that removeCallbacks in onStop can match the runnable that was
     * posted.
     */
    private val refreshRunnable = Runnable { renderView() }

    private fun renderView() {
        requireView().showYear(getSelectedPosition())
    }

    /**
     * RTL forces weekly mode whatever interactor.viewMode says.
     */
    override fun getCalendarMode(): CalendarMode = if (requireView().isRtl()) {
            CalendarMode.WEEKS
        } else {
            interactor.viewMode.toCalendarMode()
        }

    override fun onInitViews() {
        // Paired with onReleaseResources, which clears this callback again.
        interactor.setAttendeesCallback(PersonsCallback())
    }

    override fun onReleaseResources() {
        interactor.setAttendeesCallback(null)
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, EventsCallback())
        bindInteractor(creatorPermissionsInteractor, ItemSavedCallback())
    }

    override fun toggleAllEvents() {
        interactor.toggleShowAllEvents()
        scheduleRefresh()
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onMonthChanged(currentDate: CalendarDay) {
        // The full month name in the screen's locale, so a day in March shows "March" with its
        // year under an English locale.
        val month = currentDate.localDate.month.getDisplayName(TextStyle.FULL, getLocale())
        requireView().showMonthTitle(month, currentDate.year)
    }

    override fun onClicked() {
        // Builds the calendar path and hands it to copyTextPresenter together with the copied-link
        // message.
        val url = urlInteractor.buildPath("calendar")
        copyTextPresenter.showSearchResults(url, true, R.string.calendar_link_copied)
    }

    override fun shouldRefreshOnResume(): Boolean = true

    private fun shouldShowAllEvents() = interactor.isShowAllEvents()

    private fun loadEvents() {
        // Switches the interactor's view mode first, so getFirstDayOfWeek and getEventCount below
        // read the new mode.
        interactor.toggleViewMode()

        requireView().showMonth(getFirstDayOfWeek(), getEventCount())
        requireView().showProgress()
    }

    /**
     * Items without their own date (the view itself, for its empty state's header, and the loading
     * placeholder) take the selected day, or the interactor's events date when none is selected.
     */
    fun getHeaderDate(item: Any): Date? {
        // Events use their own start, and all-day groups use their first start; any other type
        // throws.
        return when (item) {
            is CalendarEventItem -> item.datesRange.copyStartDate()
            is AllDayEventsContainer -> item.getFirstStartDate()
            is TaskCalendarContract, is LoadingPlaceholder -> selectedDate ?: interactor.eventsDate
            else -> throw IllegalArgumentException("Trying to generate a header for an " +
                    "unsupported type ${item.javaClass.simpleName}")
        }
    }

    private fun updateItems(placeholder: LoadingPlaceholder?) {
        // Called only from ListCallback, so current is expected to be set by the processor
        // whenever it reports data.
        val events: List<CalendarEventItem> = processor.current!!

        val timedEvents = filterTimed(events)
        val allDayEvents = filterAllDay(events)

        // With 2 all-day and 3 timed items, the builder receives the two groups separately, along
        // with the shared eventsStore.
        val allEvents = CalendarEventListBuilder.build(
            eventsStore,
            allDayEvents,
            timedEvents
        )

        // Progress is hidden only when there are real items; the placeholder is appended
        // afterwards, so a placeholder on its own keeps the progress showing.
        if (allEvents.isNotEmpty()) {
            requireView().hideProgress()
        }

        placeholder?.let(allEvents::add)

        requireView().showEvents(allEvents)
    }

    private fun resetState() {
        processor.reset()
        cancel()
        requestLoadingScreen()
        requireView().getItem()
    }

    /**
     * The processor gets the day before the interactor's eventsDate changes.
     */
    private fun applyDate(date: Date) {
        processor.setCurrentDate(date)
        interactor.eventsDate = date
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is stored when no day is selected, and restoreSelectedDate then finds the
        // default.
        selectedDate?.let { outState.putLong(SELECTED_DATE_KEY, it.time) }
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let(::restoreSelectedDate)
        // After this line selectedDate is non-null: it is the restored value, or else the
        // interactor's events date.
        selectedDate = selectedDate ?: interactor.eventsDate
        processor.sort(TaskComparators.INSTANCE.defaultComparator)
    }

    private fun restoreSelectedDate(savedInstanceState: Bundle) {
        // -1 marks a missing value
        val date = savedInstanceState.getLong(SELECTED_DATE_KEY, -1)
        // Any value below zero counts as missing and leaves selectedDate unchanged.
        if (date > -1) selectedDate = Date(date)

    }

    /**
     * Receives pages from the interactor registered in onInitComponents and forwards their events
     * to the processor.
     */
    private inner class EventsCallback : PaginatedPresenter<TaskCalendarContract>.DataBinding<CalendarEventPage>(), CalendarEventsContract.View2 {

        private fun selectedOrToday(): Date {
            return selectedDate ?: interactor.eventsDate
        }

        override fun onTimeout(eventId: Long) {
            // A timeout is treated like a tick: both mark the event as synced.
            onTick(eventId)
        }

        override fun onTick(eventId: Long) {
            processor.markSynced(eventId, true)
        }

        override fun requestLoad(params: DataParams) {
            showErrorWithParams(false, params)
        }

        override fun onEventsLoaded(eventsDate: Date,
            allDayEvents: CalendarEventPage,
            timedEvents: CalendarEventPage,
            selection: Boolean,
            params: DataParams) {

            // A late page for another day, for example one still in flight after the user moved to
            // a different day, is ignored.
            if (!CalendarDates.isSameDayDefault(eventsDate, selectedOrToday())) {
                return
            }

            // Timed events come first here, but updateItems splits them again by allDay, so this
            // order does not reach the view.
            val calendarEvents = timedEvents.list() + allDayEvents.list()

            val processorParams = processor.getKey(calendarEvents)

            // Passes the processor's key together with the request's forceRefresh flag.
            onUploadProgress(processorParams, params.forceRefresh)
        }

        override fun onEntity(data: CalendarEvent, params: DataParams) {
            // A single event is wrapped in a list so that it takes the same path as a whole page.
            val processorParams = processor.getKey(listOf(data))
            onUploadProgress(processorParams, params.forceRefresh)
        }

        override fun onData(data: CalendarEventPage,
            params: DataParams) {
        }
    }

    private inner class PersonsCallback : ScreenPresenter<TaskCalendarContract>.ProcessorBinding(),
            CalendarEventsContract.AttendeesCallback {
        override fun onSecondaryData(data: List<Person>) {
            // People are added to the processor, which combines them with the events.
            processor.addPeople(data)
        }
    }

    private inner class ItemSavedCallback : ScreenPresenter<TaskCalendarContract>.ProcessorBinding(),
            DataCallback<CreatorPermissions> {

        override fun onData(data: CreatorPermissions, params: DataParams) {
            // Shows or hides the view according to whether the user can add events.
            requireView().setVisible(data.canAddEvents)
        }
    }

    private inner class ListCallback : PaginatedPresenter<TaskCalendarContract>.ModelPageBinding<List<CalendarEventItem>>() {

        override fun isEmptyData(data: List<CalendarEventItem>): Boolean = data.isEmpty()

        /**
         * The data argument is not read; updateItems reads processor.current instead.
         */
        override fun onDataChangedWithProgress(data: List<CalendarEventItem>, placeholder: LoadingPlaceholder?) {
            updateItems(placeholder)
        }
    }

    companion object {
        private const val SELECTED_DATE_KEY = "ARG_SELECTED_DATE"

        /**
         * filterAllDay and filterTimed split the list by allDay, so each item lands in exactly one
         * of the two results.
         */
        private fun filterAllDay(calendarEvents: List<CalendarEventItem>): List<CalendarEventItem> {
            return calendarEvents.filter { it.allDay }
        }

        private fun filterTimed(calendarEvents: List<CalendarEventItem>): List<CalendarEventItem> {
            return calendarEvents.filterNot { it.allDay }
        }
    }

}
