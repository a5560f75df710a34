/*
 * Request body wrapping one time log payload under the JSON name "timelog".
 */
package com.zalvalin.projects.data.time.log.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PutTimeLogRequest(
    @Json(name = "timelog")
    val timeLog: TimeLogV3RequestPayload,
)
