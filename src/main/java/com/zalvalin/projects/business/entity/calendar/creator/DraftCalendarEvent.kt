/*
 * Holds the editable fields of a calendar event being drafted, with defaults that make an
 * untouched draft equal the shared empty instance. Unset start or end dates get derived defaults
 * from the other date, or from the initial date or current time passed through
 * roundToNextMinuteIncrement with a step of 5. A draft can be saved only with a non-blank title
 * and a start date ordered before the end date by DateOrder.
 */
package com.zalvalin.projects.business.entity.calendar.creator

import androidx.annotation.Keep
import app.dates.DateOrder
import app.dates.ProjectsDateUtils
import app.dates.nextYear
import app.dates.previousYear
import app.dates.roundToNextMinuteIncrement
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class DraftCalendarEvent(
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val location: CharSequence? = null,
    val typeId: Long = CalendarEventType.DEFAULT.id,
    val attendeesIds: List<Long> = emptyList(),
    val isAllDay: Boolean = false,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val privacy: EventPrivacy = EventPrivacy.default,
    val showUserAsBusy: Boolean = false,
    val attendeesCanEdit: Boolean = false,
    val projectUsersCanEdit: Boolean = false,
    val notify: Boolean = true,
    val notifyCurrentUser: Boolean = true,
    val peopleToRemindIds: List<Long> = emptyList(),
    val peopleToNotifyIds: List<Long> = emptyList(),
    @Transient
    private val nowDate: Date? = null,
) : DraftEntity {

    /**
     * Declared in the body, so equals and copy ignore it; a draft differing only here still counts
     * as empty.
     */
    @Transient
    var initialDate: Date? = null

    companion object {
        private const val MINUTE_INCREMENT_AMOUNT = 5

        private val EMPTY = DraftCalendarEvent()

        fun getEmpty(): DraftCalendarEvent = EMPTY

        /**
         * copy() gives a fresh instance, so setting initialDate leaves the shared EMPTY unchanged.
         */
        fun createWithInitialDate(initialDate: Date?): DraftCalendarEvent = getEmpty().copy().apply {
            this.initialDate = initialDate
        }
    }

    private fun getNearestIncrement(date: Date?): Date = (date ?: getNowDate()).roundToNextMinuteIncrement(
        MINUTE_INCREMENT_AMOUNT
    )

    /**
     * An injected nowDate replaces the current time when computing defaults.
     */
    private fun getNowDate(): Date = nowDate ?: Date()

    override fun isEmpty(): Boolean = this == EMPTY

    override fun canSave(): Boolean = hasTitle() && areDatesValid()

    fun hasTitle(): Boolean = !title.isNullOrBlank()

    fun areDatesValid() = DateOrder.isBefore(
        getCurrentStartDateOrDefault(),
        getCurrentEndDateOrDefault(),
        isAllDay
    )

    /**
     * If both dates are null, start is the rounded initial or current time and end is that plus a
     * year, so areDatesValid passes.
     */
    fun getCurrentStartDateOrDefault(): Date = startDate?.let { ProjectsDateUtils.copyOf(it) } ?: endDate?.previousYear()
    ?: getNearestIncrement(initialDate)

    fun getCurrentEndDateOrDefault(): Date = endDate?.let { ProjectsDateUtils.copyOf(it) } ?: startDate?.nextYear()
    ?: getNearestIncrement(initialDate).nextYear()

}
