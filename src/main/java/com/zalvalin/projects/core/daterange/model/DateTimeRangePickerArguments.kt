/*
 * Arguments for a range picker: optional start and end millis, the current moment, the all-day
 * flags, the initial tab, an optional title resource and a screen name. @Parcelize builds the
 * Parcel code from the primary constructor, so all eight values travel. The Date-based constructor
 * converts Dates to millis and supplies defaults. The getters turn millis back into new Date
 * objects on each call. equals and hashCode cover all eight values.
 */
package com.zalvalin.projects.core.daterange.model

import com.zalvalin.projects.core.datepicker.args.DatePickerModel
import com.zalvalin.projects.core.datepicker.args.PickerMode
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
class DateTimeRangePickerArguments(
    private val startDateTime: Long?,
    private val endDateTime: Long?,
    private var dateTime: Long,
    private var allDay: Boolean,
    private var canPickAllDay: Boolean,
    private var initialPickerTab: PickerMode,
    val titleRes: Int?,
    val screenName: String
) : DatePickerModel {
    /**
     * A null start or end stays null. canPickAllDay defaults to true, the tab to DATE and the
     * title to null. Because screenName comes after the defaulted parameters, callers that skip a
     * default must name screenName.
     */
    constructor(
        startDate: Date?,
        endDate: Date?,
        dateTime: Date,
        allDay: Boolean,
        canPickAllDay: Boolean = true,
        initialPickerTab: PickerMode = PickerMode.DATE,
        titleRes: Int? = null,
        screenName: String
    ) : this(
        startDate?.time,
        endDate?.time,
        dateTime.time,
        allDay,
        canPickAllDay,
        initialPickerTab,
        titleRes,
        screenName
    )

    override fun isAllDay(): Boolean = allDay
    override fun canPickAllDay(): Boolean = canPickAllDay
    override fun getMode(): PickerMode = initialPickerTab
    val dateTimeMillis: Long get() = dateTime
    /**
     * Returns the same millis as dateTimeMillis, so both views of the moment always agree.
     */
    override fun getMillis(): Long = dateTimeMillis

    /**
     * The picker's title resource, which DatePickerValue reads as its day-of-month title.
     */
    override fun getDayOfMonth(): Int? = titleRes
    /**
     * Builds a new Date on each call, so a caller mutating the result does not change these
     * arguments.
     */
    override fun getDate(): Date = Date(dateTimeMillis)
    /**
     * Null when no start was given; otherwise a new Date from the stored millis, as endDate does
     * below.
     */
    val startDate: Date? get() = startDateTime?.let { Date(it) }
    val endDate: Date? get() = endDateTime?.let { Date(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DateTimeRangePickerArguments) return false

        // Compares the raw nullable millis, so a null start differs from a start of 0.
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        if (dateTimeMillis != other.dateTimeMillis) return false
        if (isAllDay() != other.isAllDay()) return false
        if (canPickAllDay() != other.canPickAllDay()) return false
        if (getMode() != other.getMode()) return false
        if (titleRes != other.titleRes) return false
        if (screenName != other.screenName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null start hashes to 0, and so does a start of 0L, because Long 0 hashes to 0. The two
        // then collide in hashCode, and only equals tells them apart.
        var result = startDateTime?.hashCode() ?: 0
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        result = 31 * result + dateTimeMillis.hashCode()
        result = 31 * result + (if (isAllDay()) 1 else 0)
        result = 31 * result + (if (canPickAllDay()) 1 else 0)
        result = 31 * result + getMode().hashCode()
        result = 31 * result + (titleRes?.hashCode() ?: 0)
        result = 31 * result + screenName.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateTimeRangePickerArguments(startDateTime=$startDateTime, endDateTime=$endDateTime, dateTime=$dateTimeMillis, isAllDay=${isAllDay()}, canPickAllDay=${canPickAllDay()}, initialPickerTab=${getMode()}, titleRes=$titleRes, screenName=$screenName)"
    }
}
