/*
 * Holds one optional string, read from and written to JSON under the key deleteRecurring, and null
 * when not given.
 */
package com.zalvalin.projects.data.calendar.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DeleteCalendarEventRequest(
        @Json(name = "deleteRecurring")
        val deleteRecurringOption: String? = null
)
