package com.zalvalin.projects.core.calendar.detail.date

import androidx.annotation.StringRes
import com.zalvalin.projects.core.formatting.DateTimePatterns
import com.zalvalin.projects.core.viewer.detail.item.DateDetailModel
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection
import app.dates.CalendarDates
import java.util.Date
import java.util.Locale

/**
 * Event date detail item described by a detail section and its value.
 *
 * @param detailType the detail section the value belongs to
 *
 * @param date the date value of the detail
 *
 * @constructor Creates a detail date item
 */
open class DateDetail(locale: Locale,
                      detailType: EventDetailSection,
                      @StringRes titleId: Int,
                      private val allDay: Boolean,
                      private val withTime: Boolean,
                      date: Date?,
    @StringRes
                      defaultStringId: Int = 0,
                      stringId: Int = 0,
                      private val now: Date = Date()) :
        DateDetailModel<EventDetailSection>(locale, detailType, titleId, stringId, date, defaultStringId) {

    /**
     * All-day dates use the long date pattern with no time; otherwise withTime decides whether
     * time is shown. Reading this needs a non-null date, because isSameDay dereferences it with
     * !!.
     */
    override val dateFormat: String
        get() = if (allDay) {
            DateTimePatterns.getLongDatePattern(isSameDay)
        } else {
            DateTimePatterns.getDateTimePattern(withTime, isSameDay)
        }

    fun isAllDay(): Boolean {
        return allDay
    }

    // Compares the detail date against the reference date to pick the pattern
    private val isSameDay: Boolean
        get() = CalendarDates.isSameYear(date!!, now)

    /**
     * Both allDay and withTime change the formatted text, so two details only match when these
     * agree and the base check passes.
     */
    override fun isTracked(other: Any): Boolean {
        return other is DateDetail && super.isTracked(other) && allDay == other.allDay &&
                withTime == other.withTime
    }
}
