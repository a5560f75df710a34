/*
 * Holds the nine optional fields of a time-log request, all null by default. Moshi converts it to
 * and from JSON through TimeLogV3RequestPayloadJsonAdapter.
 */
package com.zalvalin.projects.data.time.log.api.request

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TimeLogV3RequestPayload(
    val userId: Long? = null,
    val taskId: Long? = null,
    val projectId: Long? = null,
    val date: String? = null,
    val time: String? = null,
    val hours: Int? = null,
    val minutes: Int? = null,
    val description: String? = null,
    val isBillable: Boolean? = null
)
