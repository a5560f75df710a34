/*
 * Builds the payload sent to create a calendar event and lets the same object be read as a
 * CalendarEventDraft. The companion's create reads a DraftCalendarEvent, formats its start and end
 * as ISO strings and passes everything to the constructor, whose init block validates privacy
 * before the object exists. Fields that create does not pass keep their defaults, so utc stays
 * true and editRecurringOption stays null.
 */
package app.calendar.update

import app.core.common.checks.checkRequired
import app.core.common.checks.requireProperty
import app.text.SerializingBase
import app.dates.UtcTimeZoneHolder
import app.dates.toIsoString
import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.isInvalidProjectPrivacy
import java.util.TimeZone

data class CreateCalendarEventPayload (
    override val title : String,
    override val description: String?,
    val location: String?,
    override val typeId: Long?,
    override val attendeesIds: List<Long>?,
    val isAllDay: Boolean,
    val utc: Boolean? = true,
    override val startDate: String,
    override val endDate: String,
    val editRecurringOption: String? = null,
    override val privacy: EventPrivacy,
    val showUserAsBusy: Boolean?,
    val attendeesCanEdit: Boolean?,
    val projectUsersCanEdit: Boolean?,
    val notify: Boolean?,
    override val notifyCurrentUser: Boolean?,
    override val peopleToRemindIds: List<Long>?,
    override val peopleToNotifyIds: List<Long>?
) : SerializingBase(),
    CalendarEventDraft {

    /**
     * The interface properties are computed getters over constructor fields, so they store nothing
     * of their own and always reflect those fields.
     */
    override val place: String? get() = location
    override val isRemindMe: Boolean? get() = notify
    override val isPublic: Boolean? get() = projectUsersCanEdit
    override val isRecurring: Boolean? get() = attendeesCanEdit
    override val recurrence: String? get() = editRecurringOption
    override val isReminder: Boolean? get() = utc
    override val isNotifyAll: Boolean? get() = isAllDay
    override val isPrivateEvent: Boolean? get() = showUserAsBusy

    init {
        // This runs on every construction, create included, so no instance exists whose privacy
        // makes isInvalidProjectPrivacy return true; check throws IllegalStateException naming the
        // project id.
        check(!privacy.isInvalidProjectPrivacy()) {
            "Invalid project id '${privacy.projectId}' for project event creation!"
        }
    }

    companion object CreateCalendarEventPayloadFactory {

        /**
         * This fails if requireProperty rejects the draft's title or if the constructor's privacy
         * check fails.
         */
        fun create(draftEvent: DraftCalendarEvent,
                   timeZone: TimeZone) : CreateCalendarEventPayload{

            with(draftEvent){
                // Inside with, bare names such as description, isAllDay and privacy resolve to the
                // draft's properties; the first six arguments are positional, so their order must
                // match the constructor's parameters.
                return CreateCalendarEventPayload(
                    requireProperty(draftEvent::title).toString(),
                    description?.toString(),
                    location?.toString(),
                    typeId,
                    attendeesIds,
                    isAllDay,
                    startDate = formatStartDate(timeZone).let { date ->
                        checkRequired(date, "startDate")
                        date
                    },
                    endDate = formatEndDate(timeZone).let { date ->
                        checkRequired(date, "endDate")
                        date
                    },
                    privacy = privacy,
                    showUserAsBusy = showUserAsBusy,
                    attendeesCanEdit = attendeesCanEdit,
                    projectUsersCanEdit = projectUsersCanEdit,
                    notify = notify,
                    notifyCurrentUser = notifyCurrentUser,
                    peopleToRemindIds = peopleToRemindIds,
                    peopleToNotifyIds = peopleToNotifyIds
                )
            }
        }

        // Timed events are formatted in UTC, all-day events in the given time zone.
        private fun DraftCalendarEvent.formatStartDate(timeZone: TimeZone): String {
            // For example, a timed draft given a local time zone still yields a UTC string, while
            // an all-day draft is formatted in that local zone.
            val startDateTimeZone = if (!isAllDay) {
                UtcTimeZoneHolder.utcTimeZone
            } else {
                timeZone
            }
            return getCurrentStartDateOrDefault().toIsoString(startDateTimeZone)
        }

        /**
         * This mirrors formatStartDate for the end date, so both ends of one event use the same
         * zone.
         */
        private fun DraftCalendarEvent.formatEndDate(timeZone: TimeZone): String{
            val endDateTimeZone = if (!isAllDay) {
                UtcTimeZoneHolder.utcTimeZone
            } else {
                timeZone
            }
            return getCurrentEndDateOrDefault().toIsoString(endDateTimeZone)
        }


    }

}
