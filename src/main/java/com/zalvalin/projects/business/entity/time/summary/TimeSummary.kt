/*
 * Pairs a period key with its minute totals and builds English display labels for that period.
 * getLabel picks a helper by period type: day periods give a weekday name or its first letter,
 * week periods give a day-of-month range, and month periods give a short or full month name.
 * Equality and hashing use only the key, and the formatters are shared through the companion
 * object.
 */
package com.zalvalin.projects.business.entity.time.summary

import androidx.annotation.Keep
import base.BaseSummary
import app.dates.addCalendarField
import entity.Entity
import java.text.SimpleDateFormat
import java.util.Locale
import period.DayPeriod
import period.MonthPeriod
import period.SummaryPeriod
import period.WeekPeriod
import period.PeriodKey
import timber.log.Timber

@Keep
data class TimeSummary(
    val key: PeriodKey,
    val totals: TimeTotalsSummary
) : BaseSummary(), Entity {

    /**
     * isFull picks the long form for every period type, such as "Monday" rather than "M".
     */
    fun getLabel(type: SummaryPeriod, isFull: Boolean): String =
        when (type) {
            is DayPeriod -> getWeekDayLabel(isFull)
            is WeekPeriod -> getWeekLabel(isFull)
            is MonthPeriod -> getMonthLabel(isFull)
        }

    private fun getWeekDayLabel(isFull: Boolean): String {
        return try {
            val date = key.startDate
            if (isFull) fullWeekDayDateFormat.format(date)
            else shortWeekDayDateFormat.format(date).first().toString()
        } catch (e: Exception) {
            Timber.e(IllegalArgumentException("Invalid week day for key=$key, isFull=$isFull", e))
            "?"
        }
    }

    private fun getWeekLabel(isFull: Boolean): String {
        val startDate = key.startDate
        // The end day comes from key.endDate moved by -1 through addCalendarField, not from
        // key.endDate itself.
        val endDate = key.endDate.addCalendarField(6, -1)
        val startDay = dayDateFormat.format(startDate)
        val endDay = dayDateFormat.format(endDate)

        return buildString {
            // When both ends give the same day number, such as "5", it is printed once; otherwise
            // the result reads like "3 - 9".
            if (startDay == endDay) {
                append(startDay)
            } else {
                append("$startDay - $endDay")
            }
            // The month and year always come from the start date, even when the range ends in the
            // next month.
            if (isFull) {
                append(" ${fullMonthDateFormat.format(startDate)}")
            }
        }
    }

    private fun getMonthLabel(isFull: Boolean): String {
        return (if (isFull) fullMonthDateFormat else shortMonthDateFormat)
            .format(key.startDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeSummary) return false

        // Totals are ignored, so two summaries for the same period are equal even when their
        // minutes differ.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    companion object {
        /**
         * Locale.US keeps day, weekday and month text in English whatever the device locale is.
         */
        private val dayDateFormat = SimpleDateFormat("d", Locale.US)
        private val shortWeekDayDateFormat = SimpleDateFormat("E", Locale.US)
        private val fullWeekDayDateFormat = SimpleDateFormat("EEEE", Locale.US)
        private val shortMonthDateFormat = SimpleDateFormat("MMM", Locale.US)
        private val fullMonthDateFormat = SimpleDateFormat("MMMM yyyy", Locale.US)
    }
}
