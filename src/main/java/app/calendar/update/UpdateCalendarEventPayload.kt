/*
 * Holds the optional fields of a calendar event update and exposes them as a CalendarEventDraft.
 * Every field defaults to null except utc, which defaults to true. Several draft properties have
 * no storage of their own and read a differently named field here.
 */
package app.calendar.update

import app.text.SerializingBase
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy

data class UpdateCalendarEventPayload(
    override val title: String? = null,
    override val description: String? = null,
    val location: String? = null,
    override val typeId: Long? = null,
    override val attendeesIds: List<Long>? = null,
    val isAllDay: Boolean? = null,
    val utc: Boolean? = true,
    override val startDate: String? = null,
    override val endDate: String? = null,
    val editRecurringOption: String? = null,

    override val privacy: EventPrivacy? = null,
    val showUserAsBusy: Boolean? = null,
    val attendeesCanEdit: Boolean? = null,
    val projectUsersCanEdit: Boolean? = null,
    val notify: Boolean? = null,
    override val notifyCurrentUser: Boolean? = null,
    override val peopleToRemindIds: List<Long>? = null,
    override val peopleToNotifyIds: List<Long>? = null,

    ) : SerializingBase(), CalendarEventDraft {
    /**
     * Each getter below reads the constructor field named on its right, so setting that field also
     * changes what the draft reports. Because utc defaults to true, isReminder is true unless utc
     * is set.
     */
    override val place: String? get() = location
    override val isRemindMe: Boolean? get() = notify
    override val isPublic: Boolean? get() = projectUsersCanEdit
    override val isRecurring: Boolean? get() = attendeesCanEdit
    override val recurrence: String? get() = editRecurringOption
    override val isReminder: Boolean? get() = utc
    override val isNotifyAll: Boolean? get() = isAllDay
    override val isPrivateEvent: Boolean? get() = showUserAsBusy
}
