/*
 * Models the calendar load as unloaded, loading or loaded, with loaded data keeping timed and
 * all-day events apart. Only timed events feed the upcoming list and the next-event lookup.
 */
package app.stats.calc

import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import java.util.Date

sealed class EventsState {
    object Unloaded : EventsState()
    object Loading : EventsState()
    data class Data(
        val timedEvents: List<CalendarEvent>,
        val allDayEvents: List<CalendarEvent>
    ) : EventsState() {
        /**
         * The counts are fixed at construction, and copy() recomputes them for the new lists.
         */
        val timedCount = timedEvents.size
        val allDayCount = allDayEvents.size
        val totalCount = timedCount + allDayCount

        fun getNextEvent(now: Date): CalendarEvent? = getUpcomingEvents(now).firstOrNull()

        /**
         * Sorting by start time makes the first element the nearest event, which getNextEvent
         * relies on.
         */
        fun getUpcomingEvents(now: Date): List<CalendarEvent> {
            return timedEvents
                .filter { it.startTime.after(now) || it.isInProgress(now) }
                .sortedBy { it.startTime }
        }

        companion object {
            private val EMPTY = Data(timedEvents = emptyList(), allDayEvents = emptyList())

            val empty get() = EMPTY
        }
    }
}
