/*
 * Models a JSON object whose STATUS key maps to the nullable status property.
 */
package com.zalvalin.projects.data.time.log.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PutTimeLogResponse(
    @Json(name = "STATUS") val status: String?
)
