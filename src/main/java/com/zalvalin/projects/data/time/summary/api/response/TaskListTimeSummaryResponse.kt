/*
 * Models a JSON object with one required task field holding a TimeSummaryResponse.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskListTimeSummaryResponse(
    val task: TimeSummaryResponse
)
