package com.zalvalin.projects.core.common.view.android.datebadge.model

import android.content.Context
import com.zalvalin.projects.core.reactions.drawable.LazyReactionDrawable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A reaction drawable which is capable of delivering a view model which represents a date badge.
 */
abstract class DateBadgeSource(id: Long, private val date: Date) : LazyReactionDrawable(id) {

    /**
     * Creates the date badge view model for the date in this object.
     */
    fun createBadge(context: Context): DateBadge = DateBadge(
        dayOfMonth,
        monthName,
        stateColor,
        getReactionDrawable(context)
    )

    protected abstract val stateColor: Int
    protected abstract val monthName: CharSequence

    /**
     * Recomputed on every read from a new Calendar, so overrides need not cache anything.
     */
    protected open val dayOfMonth: Int
        get() {
            // The day is read in UTC, not the device time zone, so a date near midnight may show a
            // different day than local time would.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = date
            return calendar.get(Calendar.DAY_OF_MONTH)
        }
}
