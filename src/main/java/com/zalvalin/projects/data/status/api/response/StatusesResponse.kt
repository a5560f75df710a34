/*
 * Wraps the list of status records found under the userStatuses key.
 */
package com.zalvalin.projects.data.status.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StatusesResponse(
    val userStatuses: List<StatusResponse>
)
