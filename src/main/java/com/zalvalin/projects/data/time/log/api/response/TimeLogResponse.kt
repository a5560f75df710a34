/*
 * Describes one time log entry. Every field is required except updatedDate, status, taskId and
 * taskName. With no @Json names, the JSON keys equal the property names, and Wrapper nests one
 * entry under timeEntry.
 */
package com.zalvalin.projects.data.time.log.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class TimeLogResponse(
    val id: Long,
    val description: String,
    val date: String,
    val hours: Int,
    val minutes: Int,
    val createdAt: String,
    val updatedDate: String?,
    val status: String?,
    val isBilled: Boolean,
    val isBillable: Boolean,
    val projectId: Long,
    val taskId: Long?,
    val taskName: String?,
    val userId: Long,
    val canEdit: Boolean
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val timeEntry: TimeLogResponse
    )
}
