/*
 * Holds one time log row for the list and turns its start and end times into duration, date and
 * time texts. Duration is computed at construction. Date and time texts are formatted lazily with
 * per-thread formatters built from the given locale and clock setting. isTracked lets the
 * observable list compare two rows by content.
 */
package com.zalvalin.projects.core.timelog.list

import android.content.res.Resources
import app.dates.CalendarDates
import app.observable.ObservableModel
import app.observable.isModelEqual
import app.concurrent.threadLocalProperty
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.formatting.TimePatterns
import com.zalvalin.projects.core.util.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeLogUiModel(
        id: Long,
        private val description: String,
        private val taskName: String?,
        val startTime: Date,
        private val endTime: Date,
        val userId: Long,
        val isBillable: Boolean,
        private val canEdit: Boolean,
        private val use24HourClock: Boolean,
        private val locale: Locale
) : ObservableModel(id) {

    /**
     * Truncates toward zero: 5,400,000 ms gives 90, and 119,999 ms gives 1. An end before the
     * start gives a negative value.
     */
    val durationMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(endTime.time - startTime.time)
    /**
     * Eager, so it must stay below durationMinutes; initializers run in declaration order.
     */
    val durationText: CharSequence = buildDurationText()
    /**
     * Lazy, so it can use dateFormat, which is declared later. A same-day log shows one date;
     * otherwise the start and end dates are joined by an en dash.
     */
    val durationLabel: CharSequence by lazy {
        when {
            CalendarDates.isSameDayDefault(startTime, endTime) -> formatStartDate()
            else -> "${formatStartDate()} \u2013 ${formatEndDate()}"
        }
    }
    val isEditable: Boolean = canEdit

    private val dateFormat: DateFormat by threadLocalProperty { SimpleDateFormat("MMM d, yyyy", locale) }
    private val timeFormat: DateFormat by threadLocalProperty {
        SimpleDateFormat(TimePatterns.instance.getTimePattern(use24HourClock), locale)
    }

    private val startTimeText: CharSequence by lazy { timeFormat.format(startTime) }
    private val endTimeText: CharSequence by lazy { timeFormat.format(endTime) }
    var personUiModel: PersonHandleModel? by createSingleProperty(null)

    private fun buildDurationText(): CharSequence = DateUtils.formatHoursMinutes(durationMinutes)

    val dateRangeText: CharSequence
        get() = "$startTimeText \u2013 $endTimeText"

    /**
     * Falls back in order: a non-blank description, then the prefixed task name, then the
     * no-details text.
     */
    fun getDisplayTitle(resources: Resources): CharSequence = when {
        description.isNotBlank() -> description
        !taskName.isNullOrBlank() -> resources.getString(R.string.general_task_prefix, taskName)
        else -> resources.getString(R.string.general_no_details)
    }

    private fun formatEndDate(): CharSequence = dateFormat.format(endTime)

    private fun formatStartDate(): CharSequence = dateFormat.format(startTime)

    fun getPersonNameText(): CharSequence? = personUiModel?.getDisplayName(true)

    /**
     * Compares every constructor value except id and userId, plus the person model through
     * isModelEqual.
     */
    override fun isTracked(other: Any): Boolean = other is TimeLogUiModel &&
            description == other.description &&
            taskName == other.taskName &&
            startTime == other.startTime &&
            endTime == other.endTime &&
            isBillable == other.isBillable &&
            canEdit == other.canEdit &&
            use24HourClock == other.use24HourClock &&
            locale == other.locale &&
            personUiModel.isModelEqual(other.personUiModel)
}
