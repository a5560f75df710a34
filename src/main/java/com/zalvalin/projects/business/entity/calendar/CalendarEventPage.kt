/*
 * Wraps a page of calendar events with its offset, limit and total, and gives pages value equality
 * over those four fields. The companion builds a page that keeps another page's paging numbers
 * with new items, returns one shared empty page, and gathers attendee ids across events.
 */
package com.zalvalin.projects.business.entity.calendar

import app.core.paging.Page
import app.core.paging.PageSource

class CalendarEventPage(
    private val itemsList: List<CalendarEvent>,
    private val offset: Int,
    private val limit: Int,
    private val total: Int) : Page<CalendarEvent>(itemsList, offset, limit, total), PageSource {

    companion object Factory {

        internal fun withItems(eventsPage: CalendarEventPage, newItemsList: List<CalendarEvent>) =
            CalendarEventPage(newItemsList, eventsPage.offset(), eventsPage.limit(), eventsPage.total())

        /**
         * Returns the same EMPTY instance on every call.
         */
        fun empty() = EMPTY

        /**
         * EMPTY Calendar Event Page constant
         */
        private val EMPTY = CalendarEventPage(listOf(), 0, 0, 0)

        /**
         * Appends each event's attendee ids in order, then distinct keeps the first occurrence of
         * each, so [1,2] and [2,3] give [1,2,3].
         */
        fun List<CalendarEvent>.getUniqueAttendees(): List<Long> {
            val distinctAttendees = mutableListOf<Long>()
            forEach {
                distinctAttendees.addAll(it.getAttendeeIds())
            }
            return distinctAttendees.distinct()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarEventPage) return false

        if (itemsList != other.itemsList) return false
        if (offset != other.offset) return false
        if (limit != other.limit) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemsList.hashCode()
        result = 31 * result + offset
        result = 31 * result + limit
        result = 31 * result + total
        return result
    }
}
