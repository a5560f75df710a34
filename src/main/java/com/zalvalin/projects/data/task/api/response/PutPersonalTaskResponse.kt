/*
 * Moshi reads only the upper-case MESSAGE key of a put-personal-task response into message.
 */
package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PutPersonalTaskResponse(
    @Json(name = "MESSAGE") val message: String
)
