package com.zalvalin.projects.core.calendar.view2

import app.observable.ObservableModel

fun buildCalendarEventList(
    allDayEventsContainer: AllDayEventsContainer,
    allDayEvents: List<CalendarEventItem>,
    timedEvents: List<CalendarEventItem>
): MutableList<ObservableModel> {

    val list = mutableListOf<ObservableModel>()
    // Only add the container if there are events
    if (allDayEvents.isNotEmpty()) {
        // The container is reused, so its events are replaced here; for example, 2 all-day and 3
        // timed events give 4 entries, while 0 all-day events leave the container untouched and
        // out of the list.
        allDayEventsContainer.calendarEvents = allDayEvents
        list.add(allDayEventsContainer)
    }
    list.addAll(timedEvents)
    return list
}

/** The list builder as its callers name it. */
object CalendarEventListBuilder {
    @JvmStatic
    fun build(
        allDayEventsContainer: AllDayEventsContainer,
        allDayEvents: List<CalendarEventItem>,
        timedEvents: List<CalendarEventItem>
    ): MutableList<ObservableModel> = buildCalendarEventList(allDayEventsContainer, allDayEvents, timedEvents)
}
