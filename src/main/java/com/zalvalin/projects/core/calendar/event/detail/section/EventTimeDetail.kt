/*
 * Builds the date and time texts for one calendar event from its start, end and current dates plus
 * flags given by the caller. Time texts use one formatter for the chosen pattern, while day texts
 * come from thread-local "MMM d" formatters in the default zone or in UTC. Most values are lazy,
 * computed on first read and then reused. getEventText picks one resource string by the event's
 * kind, and isTracked decides whether another instance holds the same event state.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import android.content.res.Resources
import app.concurrent.threadLocalProperty
import app.dates.ProjectsDateUtils
import app.observable.ObservableModel
import app.time2.Iso8601Dates
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.formatting.TimePatterns
import com.zalvalin.projects.core.formatting.lazyDateFormat
import com.zalvalin.projects.core.util.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventTimeDetail(
    id: Long,
    private val locale: Locale,
    private val useLocalZone: Boolean,
    val currentDate: Date,
    private val isSameDay: Boolean,
    private val startDate: Date,
    private val endDate: Date,
    private val isAllDay: Boolean,
    private val isMultiDay: Boolean,
    private val isMultiDayEventUtc: Boolean
) : ObservableModel(id) {

    private companion object

    /*!
     * Two month formatters: one in the default time zone and one in UTC.
     * Formatters are kept per thread, as date formats are not thread-safe.
     */
    private val timeFormatter by lazyDateFormat(TimePatterns.instance.getTimePattern(useLocalZone), locale)
    private val monthFormatterLocalZone by threadLocalProperty { createMonthFormat(locale, null) }

    private val utcTimeZone by threadLocalProperty { TimeZone.getTimeZone("UTC") }
    /**
     * Same pattern as the local formatter but pinned to UTC, so its day text does not depend on
     * the device's time zone.
     */
    private val monthFormatterUtcZone by threadLocalProperty { createMonthFormat(locale, utcTimeZone) }

    // Lazily computed fields
    val startTimeText: CharSequence by lazy { timeFormatter.format(startDate) }
    val endTimeText: CharSequence by lazy { timeFormatter.format(endDate) }
    val dayPosition by lazy {
        // Days are counted from 1, hence the +1 offset
        Pair(DateUtils.daysBetween(startDate, currentDate) + 1, dayCount)
    }
    /**
     * Inclusive count: if daysBetween yields 2 for a start on the 5th and an end on the 7th,
     * dayCount is 3; dayPosition reads it lazily, so declaration order here does not matter.
     */
    private val dayCount by lazy { DateUtils.daysBetween(startDate, endDate) + 1 }
    private val startDateText: CharSequence by lazy { monthFormatterLocalZone.format(startDate) }
    private val endDateText: CharSequence by lazy { monthFormatterLocalZone.format(endDate) }
    private val startDateTextUtc: CharSequence by lazy { monthFormatterUtcZone.format(startDate) }
    private val endDateTextUtc: CharSequence by lazy { monthFormatterUtcZone.format(endDate) }

    private fun buildEventText(resources: Resources): String {
        // Branches are tried in order, so an earlier flag wins: an event with both isSameDay and
        // isAllDay gets the same-day text, and with no flag set the call throws.
        return when {
            isSameDay -> resources.getString(R.string.same_day_event, startDateText, startTimeText, endTimeText)

            isAllDay -> resources.getString(R.string.all_day_event, startDateText)

            isMultiDay -> {
                // Both branches use the same string and differ only in the zone the two dates are
                // formatted in.
                if (isMultiDayEventUtc) {
                    resources.getString(R.string.multi_day_event, startDateTextUtc, endDateTextUtc)
                } else {
                    resources.getString(R.string.multi_day_event, startDateText, endDateText)
                }
            }

            else -> throw IllegalArgumentException("Failed to determine event type for id $id")
        }
    }

    /*!
     * Factory method to generate date formatters that handles the case of a null timezone.
     */
    private fun createMonthFormat(locale: Locale, zone: TimeZone?): DateFormat {
        return SimpleDateFormat("MMM d", locale).apply {
            // A null zone leaves the formatter's default zone in place, which is how the
            // local-zone formatter is built.
            zone?.let { timeZone = it }
        }
    }

    override fun isTracked(other: Any): Boolean {
        if (other !is EventTimeDetail) return false

        // dayPosition depends on currentDate, so the same event viewed on another day does not
        // match; reading it here also forces the lazy day values.
        return id == other.id &&
                startDate == other.startDate &&
                endDate == other.endDate &&
                useLocalZone == other.useLocalZone &&
                dayPosition == other.dayPosition &&
                isMultiDayEventUtc == other.isMultiDayEventUtc &&
                locale == other.locale
    }

    /** The start and end day texts of the event's date range. */
    fun toPair(): Pair<CharSequence, CharSequence> = startDateText to endDateText

    fun copyStartDate(): Date {
        return ProjectsDateUtils.copyOf(startDate)
    }

    fun getEventText(resources: Resources): String {
        return buildEventText(resources)
    }

    fun isSameDayEvent(): Boolean {
        return isSameDay
    }

    // Only all-day and multi-day events can be in progress
    fun isInProgress(currentTime: Date): Boolean {
        return (isAllDay || isMultiDay) && Iso8601Dates.isPreviousDay(currentTime.time, startDate)
    }

}
