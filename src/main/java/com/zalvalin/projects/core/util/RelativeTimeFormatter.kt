/*
 * Turns a timestamp into a localized relative phrase such as minutes ago or in days, measured
 * against a given now. formatRelativeTime compares day starts first; within a day it formats the
 * exact millisecond gap, otherwise the day-start gap. formatDifference chooses past or future by
 * sign, and the open formatPast and formatFuture, which subclasses may override, map the gap onto
 * unit thresholds.
 */
package com.zalvalin.projects.core.util

import android.content.res.Resources
import app.time2.Iso8601Dates
import com.zalvalin.projects.core.CommentResIds
import com.zalvalin.projects.core.StringIds
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.round

open class RelativeTimeFormatter {

    private fun formatDifference(resources: Resources, timeMillis: Long, now: Date, difference: Long): CharSequence {
        // A negative difference means timeMillis is before now; formatPast gets the magnitude so
        // its thresholds compare positive values.
        return if (difference < 0) {
            formatPast(resources, timeMillis, now, abs(difference))
        } else {
            formatFuture(resources, timeMillis, now, difference)
        }
    }

    protected open fun formatPast(resources: Resources, timeMillis: Long, now: Date, difference: Long): String {
        return when {
            // Branches are tried in order, so each threshold is the upper bound of its unit: under
            // a minute shows now, under an hour counts minutes, and so on.
            difference < MINUTE_MILLIS -> {
                resources.getString(StringIds.now)
            }
            difference < HOUR_MILLIS -> {
                formatQuantity(resources, CommentResIds.minutes_ago, TimeUnit.MINUTES, difference)
            }
            difference < DAY_MILLIS -> {
                formatQuantity(resources, CommentResIds.hours_ago, TimeUnit.HOURS, difference)
            }
            Iso8601Dates.isPreviousDay(timeMillis, now) -> {
                resources.getString(StringIds.tomorrow)
            }
            difference < MONTH_MILLIS -> {
                formatQuantity(resources, CommentResIds.days_ago, TimeUnit.DAYS, difference)
            }
            difference < YEAR_MILLIS -> {
                // Months round to the nearest whole 31-day block: 45 days gives 1.45, shown as 1,
                // while 48 days gives about 1.55, shown as 2.
                val months = difference.toFloat() / MONTH_MILLIS
                formatRounded(resources, CommentResIds.months_ago, months)
            }
            else -> {
                val years = difference.toFloat() / YEAR_MILLIS
                formatRounded(resources, CommentResIds.years_ago, years)
            }
        }
    }

    protected open fun formatFuture(resources: Resources, timeMillis: Long, now: Date, difference: Long): String {
        return when {
            difference < MINUTE_MILLIS -> {
                resources.getString(StringIds.now)
            }
            difference < HOUR_MILLIS -> {
                formatQuantity(resources, CommentResIds.in_minutes, TimeUnit.MINUTES, difference)
            }
            difference < DAY_MILLIS -> {
                formatQuantity(resources, CommentResIds.in_hours, TimeUnit.HOURS, difference)
            }
            difference < MONTH_MILLIS -> {
                formatQuantity(resources, CommentResIds.in_days, TimeUnit.DAYS, difference)
            }
            difference < YEAR_MILLIS -> {
                val months = difference.toFloat() / MONTH_MILLIS
                formatRounded(resources, CommentResIds.in_months, months)
            }

            else -> {
                val years = difference.toFloat() / YEAR_MILLIS
                formatRounded(resources, CommentResIds.in_years, years)
            }
        }
    }

    protected fun formatRounded(resources: Resources, pluralId: Int, number: Float) : String {
        // The rounded value is both the plural selector and the format argument, so the plural
        // form matches the shown number.
        val intAmount = round(number).toInt()
        return resources.getQuantityString(pluralId, intAmount, intAmount)
    }

    protected fun formatQuantity(resources: Resources,
                                 pluralId: Int,
                                 unit: TimeUnit,
                                 timeMillis: Long) : String {
        // TimeUnit.convert truncates, so 119 minutes in the hour branch yields 1.
        val quantity = unit.convert(timeMillis, TimeUnit.MILLISECONDS).toInt()
        return resources.getQuantityString(pluralId, quantity, quantity)
    }

    fun formatRelativeTime(resources: Resources, timeMillis: Long, now: Date): CharSequence {
        val startLocal = DateUtils.startOfDay(timeMillis)
        val startUtc = DateUtils.startOfDay(now.time)
        // Both values come from DateUtils.startOfDay, so two times on the same day give 0 and take
        // the exact-gap path.
        val difference = startLocal - startUtc

        // Less than a day apart by day start: format the exact time difference instead
        val tooSoonForPreviousDay = abs(difference) < DAY_MILLIS
        // Otherwise the gap is at least a day, so the now, minute and hour branches cannot match
        // and the result counts days, months or years between day starts.
        return if (tooSoonForPreviousDay) {
            formatTimeDifference(resources, timeMillis, now)
        } else {
            formatDifference(resources, timeMillis, now, difference)
        }
    }

    fun formatTimeDifference(resources: Resources, timeMillis: Long, now: Date): CharSequence {
        return formatDifference(resources, timeMillis, now, timeMillis - now.time)
    }

    companion object {
        val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
        private val HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)
        private val DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
        /**
         * Fixed spans of 31 and 365 days, not calendar months or years.
         */
        private val MONTH_MILLIS = DAY_MILLIS * 31
        val YEAR_MILLIS = DAY_MILLIS * 365
    }
}
