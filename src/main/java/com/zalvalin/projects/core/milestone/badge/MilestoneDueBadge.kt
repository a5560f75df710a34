/*
 * Provides a date badge for a milestone that shows the due month, with stroke colour chosen by the
 * milestone state. The month omits the year when the due date is in the same year as now, and is
 * uppercased in the badge locale. isTracked compares locale, due date, state and the swipe flag.
 */
package com.zalvalin.projects.core.milestone.badge

import app.dates.CalendarDates
import app.concurrent.threadLocalProperty
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.datebadge.model.DateBadgeSource
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MilestoneDueBadge(
    itemId: Long,
    private val locale: Locale,
    val dueDate: Date,
    state: MilestoneState,
    private val swipeEnabled: Boolean,
    private val now: Date = Date()
) : DateBadgeSource(itemId, dueDate) {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter. UTC means the
     * month comes from the date's UTC value, not the device zone.
     */
    private val monthFormatter: DateFormat by threadLocalProperty {
        SimpleDateFormat("MMM", locale)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    private val monthWithYearFormatter: DateFormat by threadLocalProperty {
        // For a due date in another year this gives month and two-digit year; in an English locale
        // a March 2031 date becomes MAR ‘31 after uppercasing.
        SimpleDateFormat("MMM \u2018yy", locale)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    var state: MilestoneState by createSingleProperty(state)

    /**
     * Zero means no icon; only completed milestones get the check icon.
     */
    override fun getIconResId() = when (state) {
        MilestoneState.COMPLETED -> R.drawable.ic_check_white
        else -> 0
    }

    override val monthName: CharSequence
        get() = if (CalendarDates.isSameYear(dueDate, now)) {
            monthFormatter.format(dueDate)
        } else {
            monthWithYearFormatter.format(dueDate)
        }.uppercase(locale)

    override fun isTracked(other: Any): Boolean =
        other is MilestoneDueBadge &&
            locale == other.locale &&
            dueDate == other.dueDate &&
            state == other.state &&
            swipeEnabled == other.swipeEnabled

    override fun getFillColor() = R.color.badge_fill

    override val stateColor: Int
        get() = when (state) {
        MilestoneState.UPCOMING -> R.color.state_upcoming
        MilestoneState.TODAY -> R.color.state_today
        MilestoneState.LATE -> R.color.state_late
        MilestoneState.COMPLETED -> R.color.state_completed
    }

    override fun getStrokeColor() = stateColor

    override fun hasIconResource(): Boolean {
        // An icon is only reported when swiping is enabled, whatever the superclass decides.
        return swipeEnabled && super.hasIconResource()
    }
}
