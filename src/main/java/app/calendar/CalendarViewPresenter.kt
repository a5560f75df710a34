/*
 * Keeps two calendar display preferences, whether all users' events are shown and month-or-week
 * mode, as observable delegated properties. Both are seeded from defaultsInteractor and written
 * back to it on each real change. Toggling show-all also recomputes the inherited userId filter
 * and, when isLoading() returns true, resets paging, notifies listeners and reloads events.
 * Assigning an unchanged value does nothing, and the seeded initial values never trigger the
 * observers.
 */
package app.calendar

import app.account.permissions.UserSessionFlags
import app.account.presenter.UserAccountInteractor
import app.broadcast.BroadcastDispatcher
import app.calendar.view.defaults.CalendarEventView
import app.calendar2.CalendarRequests
import app.events.AppEventType
import app.locale.ExtendedContract
import app.people.PeopleListView
import com.zalvalin.projects.business.entity.calendar.CalendarViewMode
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CalendarViewPresenter(
        eventsRepo: CalendarRequests,
        systemSettingsProvider: ExtendedContract,
        private val userAccountInteractor: UserAccountInteractor,
        activeAccountPermissionsInteractor: UserSessionFlags,
        calendarEventAttendeesInteractor: PeopleListView,
        private val defaultsInteractor: CalendarEventView,
        eventManager: BroadcastDispatcher<AppEventType>)
    : CalendarEventsPresenter(eventsRepo, systemSettingsProvider, userAccountInteractor, activeAccountPermissionsInteractor, calendarEventAttendeesInteractor, eventManager), CalendarPermissionsView {

    /**
     * Declared before the init block so the delegate exists when applyUserFilter reads
     * shouldShowAllEvents during construction; moving init above these fields would read a
     * delegate that is not yet assigned.
     */
    private var showAllEventsDelegate = ShowAllEventsObserver(defaultsInteractor.isShowAllEvents(), this)
    var shouldShowAllEvents: Boolean by showAllEventsDelegate

    private var calendarViewModeDelegate = CalendarViewModeObserver(defaultsInteractor.getViewMode(), this)
    var calendarViewMode: CalendarViewMode by calendarViewModeDelegate

    override fun isShowAllEvents() = shouldShowAllEvents

    override fun toggleViewMode(): CalendarViewMode {
            // MONTHS becomes WEEKS, and any other mode, not just WEEKS, becomes MONTHS. Assigning
            // calendarViewMode persists the new mode through CalendarViewModeObserver before the
            // method returns it.
            val isMonthView = viewMode == CalendarViewMode.MONTHS
            calendarViewMode = if (isMonthView) CalendarViewMode.WEEKS else CalendarViewMode.MONTHS

            return viewMode
        }

    override fun getViewMode(): CalendarViewMode = calendarViewMode

    // -1 when the events of all users are shown
    val filterUserId: Long
        get() = if (isShowAllEvents()) -1L else userAccountInteractor.userId

    override fun toggleShowAllEvents(): Boolean {
        // The assignment goes through ShowAllEventsObserver, so flipping false to true persists
        // the flag, switches filterUserId to -1 and may reload before the new value is returned.
        shouldShowAllEvents = !isShowAllEvents()
        return isShowAllEvents()
    }

    private inner class ShowAllEventsObserver(initialValue: Boolean, private val presenter: CalendarViewPresenter) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue == oldValue) {
                return
            }

            presenter.onShowAllEventsChanged()
        }
    }

    private inner class CalendarViewModeObserver(initialValue: CalendarViewMode, private val presenter: CalendarViewPresenter) : ObservableProperty<CalendarViewMode>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: CalendarViewMode, newValue: CalendarViewMode) {
            if (newValue == oldValue) return

            // ObservableProperty stores the new value before afterChange, so viewMode here
            // already equals newValue.
            presenter.defaultsInteractor.setViewMode(viewMode)
        }

    }

    init {
        applyUserFilter()
    }

    private fun applyUserFilter() {
        userId = filterUserId
    }

    private fun onShowAllEventsChanged() {
        defaultsInteractor.setShowAllEvents(isShowAllEvents())
        applyUserFilter()

        // Pagination reset and reload run only while isLoading() reports true; otherwise only the
        // stored flag and userId change.
        if (!isLoading()) {
            return
        }

        resetPagination()
        notifyListenersReset()
        reloadEvents()
    }

}
