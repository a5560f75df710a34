package com.zalvalin.projects.core.calendar.view2

import android.content.res.Resources
import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.calendar.event.detail.section.EventTimeDetail
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.util.getPeopleText

/**
 * Summary model of a calendar event: its dates range, flags and attendees.
 */
class CalendarEventItem(
    id: Long,
    val title: String?,
    val color: Int?,
    val datesRange: EventTimeDetail,
    val allDay: Boolean,
    val multiDay: Boolean,
    val attendeeIds: List<Long>
) : ObservableModel(id) {

    var attendees by createCollectionProperty<List<PersonHandleModel>, PersonHandleModel>(emptyList())

    /**
     * Another model counts as tracked only when it is a CalendarEventItem with equal id, title,
     * color, flags and attendee ids, a model-equal dates range and a collection-equal attendee
     * list.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is CalendarEventItem) return false
        return id == other.id &&
                title == other.title &&
                color == other.color &&
                datesRange.isModelEqual(other.datesRange) &&
                allDay == other.allDay &&
                multiDay == other.multiDay &&
                attendeeIds == other.attendeeIds &&
                attendees.isCollectionEqual(other.attendees)
    }

    /**
     * Builds the text from the resolved attendees, not from attendeeIds, so it stays empty until
     * people are attached.
     */
    fun getDateText(resources: Resources): CharSequence? {
        return attendees.getPeopleText(resources, StringIds.attendees)
    }
}
