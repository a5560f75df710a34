/*
 * Models a JSON object carrying one required Long, timeLogId, for Moshi.
 */
package com.zalvalin.projects.data.time.log.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostTimeLogResponse(
    val timeLogId: Long
)
