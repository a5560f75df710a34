/*
 * A calendar event draft read as a page source: place, title, description, start and end dates
 * held as strings, privacy, type and recurrence, and the id lists of attendees and of people to
 * notify or remind.
 */
package app.calendar.update

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy

import app.core.paging.PageSource

/**
 * Boolean and Long values are nullable, so check for null before unboxing.
 */
interface CalendarEventDraft : PageSource {

    val place: String?

    val isRemindMe: Boolean?

    val isPublic: Boolean?

    val isRecurring: Boolean?

    val attendeesIds: List<Long>?

    val description: String?

    val endDate: String?

    val notifyCurrentUser: Boolean?

    val peopleToNotifyIds: List<Long>?

    val peopleToRemindIds: List<Long>?

    val privacy: EventPrivacy?

    val startDate: String?

    val title: String?

    val typeId: Long?

    val recurrence: String?

    val isReminder: Boolean?

    val isNotifyAll: Boolean?

    val isPrivateEvent: Boolean?
}
