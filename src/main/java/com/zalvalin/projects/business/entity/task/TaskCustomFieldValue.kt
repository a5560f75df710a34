/*
 * Pairs a task's raw string custom field value with its CustomField definition and reads that
 * string as a checkbox state or a date.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.customField.CustomField

import java.util.Date

import app.time2.Iso8601Dates

/**
 * [TaskCustomFieldValue] is a wrapper of custom field which contains additional information.
 */
@Keep
data class TaskCustomFieldValue(

    override val taskId: Long,

    override val id: Long,

    override val customFieldId: Long,

    override val value: String,

    override val urlTextToDisplay: String?,

    val customField: CustomField

) : BaseTaskCustomFieldValue(taskId, id, customFieldId, value, urlTextToDisplay) {

    /**
     * True only when value is "true" in any letter case; any other text reads as unchecked.
     */
    val isChecked: Boolean
        get() = value.toBoolean()

    /**
     * Reads value as an ISO 8601 date string.
     */
    fun parseDate(): Date {
        return Iso8601Dates.parseCached(value)
    }
}
