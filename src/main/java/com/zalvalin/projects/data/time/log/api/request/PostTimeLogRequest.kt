/*
 * Wraps one time-log payload so it serializes as a JSON object whose single key is "time-entry".
 */
package com.zalvalin.projects.data.time.log.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostTimeLogRequest(
    @Json(name = "time-entry")
    val timeLog: TimeLogRequestPayload
)
