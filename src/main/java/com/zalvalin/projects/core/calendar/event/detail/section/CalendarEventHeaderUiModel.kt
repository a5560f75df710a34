/*
 * Header row model for the event detail screen; two headers count as tracked-equal only when the
 * title and the private flag both match.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

class CalendarEventHeaderUiModel constructor(
        val title: String?,
        val isPrivate: Boolean) : DetailItem(EventDetailSection.HEADER) {

    override fun isTracked(other: Any): Boolean {
        return other is CalendarEventHeaderUiModel
                && title == other.title
                && isPrivate == other.isPrivate
    }

}
