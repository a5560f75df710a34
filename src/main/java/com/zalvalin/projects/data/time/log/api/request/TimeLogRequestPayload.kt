/*
 * Holds the fields of one time entry, all nullable and defaulting to null; only personId is read
 * and written under a different JSON key, "person-id".
 */
package com.zalvalin.projects.data.time.log.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimeLogRequestPayload(
    @Json(name = "person-id")
    val personId: Long? = null,
    val description: String? = null,
    val minutes: Int? = null,
    val time: String? = null,
    val date: String? = null,
    val isBillable: Boolean? = null,
    val tagIds: String? = null,
    val markTaskComplete: Boolean? = null,
)
