/*
 * Models a JSON object whose required tasklist field wraps a TaskListTimeSummaryResponse.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskProjectTimeSummaryResponse(
    val tasklist: TaskListTimeSummaryResponse
)
