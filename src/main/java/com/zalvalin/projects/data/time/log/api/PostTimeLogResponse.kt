/*
 * Holds the id of a newly created time log, read from JSON.
 */
package com.zalvalin.projects.data.time.log.api

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostTimeLogResponse(val timeLogId: Long)
