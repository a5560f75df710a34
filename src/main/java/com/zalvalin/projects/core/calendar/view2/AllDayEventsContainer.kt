/*
 * Holds the all-day events shown together as one list entry; getFirstStartDate returns a copy of
 * the first event's current date, or null when there are none.
 */
package com.zalvalin.projects.core.calendar.view2

import app.dates.CalendarDates
import app.observable.ObservableModel
import java.util.Date

class AllDayEventsContainer : ObservableModel(555L) {

    override fun isTracked(other: Any): Boolean {
        return false
    }

    var calendarEvents: List<CalendarEventItem> by createSingleProperty(emptyList())

    fun getFirstStartDate(): Date? =
        if (calendarEvents.isNotEmpty()) CalendarDates.copy(calendarEvents.first().datesRange.currentDate) else null

}
