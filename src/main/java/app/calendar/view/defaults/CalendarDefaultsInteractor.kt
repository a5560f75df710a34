/*
 * Persists the calendar's show-all flag and view mode through defaultsRepo. The mode is stored as
 * its enum ordinal and read back with fromIndex, passing WEEKS' ordinal as the default.
 */
package app.calendar.view.defaults

import app.base.callbacks.VoidCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import calendar.options.CalendarEventOptions
import com.zalvalin.projects.business.entity.calendar.CalendarViewMode

class CalendarDefaultsInteractor(private val defaultsRepo: CalendarEventOptions, eventManager: BroadcastDispatcher<AppEventType>) : EventAwareCache<Void, VoidCallback>(eventManager), CalendarEventView {

    override fun setShowAllEvents(value: Boolean) {
        defaultsRepo.setShowAllEvents(value)
    }

    override fun setViewMode(value: CalendarViewMode) {
        // Ordinals tie stored values to enum order, so reordering CalendarViewMode constants
        // changes what saved values read back as.
        defaultsRepo.setViewModeOrdinal(value.ordinal)
    }

    override fun getViewMode(): CalendarViewMode {
        // WEEKS' ordinal is passed in the same ordinal form that setViewMode writes.
        val index = defaultsRepo.getViewModeOrdinal(DEFAULT_VIEW_MODE.ordinal)
        return CalendarViewMode.fromIndex(index)
    }

    override fun isShowAllEvents(): Boolean {
        return defaultsRepo.isShowAllEvents
    }

    companion object {
        private val DEFAULT_VIEW_MODE = CalendarViewMode.WEEKS
    }

}
