/*
 * Models a JSON object whose STATUS string becomes the status property when Moshi reads it.
 */
package com.zalvalin.projects.data.time.log.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DeleteTimeLogResponse(
    @Json(name = "STATUS")
    val status: String
)
