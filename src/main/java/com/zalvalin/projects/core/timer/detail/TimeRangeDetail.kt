/*
 * Date detail whose display pattern depends on two flags. When relative is set, a time-only
 * pattern is used; otherwise a date-time pattern is chosen by compactness and by whether start and
 * end fall in the same year.
 */
package com.zalvalin.projects.core.timer.detail

import app.dates.CalendarDates
import com.zalvalin.projects.core.formatting.DateTimePatterns
import com.zalvalin.projects.core.formatting.TimePatterns
import com.zalvalin.projects.core.viewer.detail.item.DateDetailModel
import java.util.Date
import java.util.Locale

open class TimeRangeDetail : DateDetailModel<DateField> {
    private val compact: Boolean
    private val relative: Boolean
    private val startTime: Date
    private val endTime: Date

    constructor(
        locale: Locale,
        detailType: DateField,
        titleId: Int,
        compact: Boolean,
        time: Date,
        relative: Boolean,
        now: Date = Date()
    ) : super(locale, detailType, titleId, date = time) {
        this.compact = compact
        this.startTime = time
        // endTime defaults to the moment of construction, so the same-year check compares against
        // when the detail was built, not when it is formatted.
        endTime = now
        this.relative = relative
    }

    override val dateFormat: String
        get() = if (relative) {
            TimePatterns.instance.getTimePattern(compact)
        } else {
            DateTimePatterns.getDateTimePattern(
                compact,
                CalendarDates.isSameYear(startTime, endTime)
            )
        }

    /**
     * Adds compact and relative to the base comparison; endTime is not compared here.
     */
    override fun isTracked(other: Any): Boolean =
        other is TimeRangeDetail && super.isTracked(other) &&
                compact == other.compact && relative == other.relative
}
