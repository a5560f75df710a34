/*
 * Response body holding the timeEntries array, read and written by TimeLogsResponseJsonAdapter.
 */
package com.zalvalin.projects.data.time.log.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class TimeLogsResponse(
  val timeEntries: List<TimeLogResponse>,
)
