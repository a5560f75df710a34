package com.zalvalin.projects.data.task.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON representation of a reminder request payload
 */
@Keep
@JsonClass(generateAdapter = true)
data class TaskReminderRequestPayload(
    /**
     * UTC date-time string
     */
    @Json(name = "date-time-utc") val dateTime: String,

    /**
     * Id of the remindee directly selected
     */
    @Json(name = "user-id") val userId: Long,

    /**
     * Reminder type
     */
    val type: String,

    /**
     * True if all people assigned to task
     */
    @Json(name = "people-assigned") val peopleAssigned: Boolean,

    /**
     * True if reminder uses relative date, otherwise fixed date
     */
    val isRelative: Boolean = false,

    /**
     * Number of days for a relative reminder
     */
    @Json(name = "relative-number-days") val relativeNumberDays: Int,

    /**
     * True if using task due date for reminder date otherwise user selected date
     */
    val usingOffSetDueDate: Boolean,

    /**
     * Reminder message
     */
    val note: String?
)
