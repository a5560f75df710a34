/*
 * Outcome of a range picker: optional start and end millis, the chosen moment, and the all-day
 * flag, carried through a Parcel by @Parcelize from the primary constructor. Date getters build
 * new Date objects from the stored millis, and equals and hashCode compare all four values.
 */
package com.zalvalin.projects.core.daterange.model

import com.zalvalin.projects.core.datepicker.args.DatePickerPanel
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
class DateTimeRangePickerResult constructor(
    private val startDateTime: Long?,
    private val endDateTime: Long?,
    private val dateTime: Long,
    private val allDay: Boolean
) : DatePickerPanel {

    /**
     * Null start or end Dates stay null; the chosen Date is reduced to its millis.
     */
    constructor(startDate: Date?, endDate: Date?, dateTime: Date, allDay: Boolean) : this(startDate?.time, endDate?.time, dateTime.time, allDay)

    val dateTimeMillis: Long get() = dateTime
    override fun getMillis(): Long = dateTimeMillis
    val date: Date get() = Date(dateTimeMillis)
    val startDate: Date? get() = startDateTime?.let { Date(it) }
    val endDate: Date? get() = endDateTime?.let { Date(it) }
    /**
     * The type is inferred as Boolean and reads the stored flag directly.
     */
    val isAllDay get() = allDay

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DateTimeRangePickerResult) return false

        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        if (dateTimeMillis != other.dateTimeMillis) return false
        if (isAllDay != other.isAllDay) return false

        return true
    }

    override fun hashCode(): Int {
        // Null start and end count as 0 in the hash, the same as a value of 0L; equals still tells
        // them apart.
        var result = startDateTime?.hashCode() ?: 0
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        result = 31 * result + dateTimeMillis.hashCode()
        result = 31 * result + (if (isAllDay) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DateTimeRangePickerResult(startDateTime=$startDateTime, endDateTime=$endDateTime, dateTime=$dateTimeMillis, isAllDay=$isAllDay)"
    }
}
