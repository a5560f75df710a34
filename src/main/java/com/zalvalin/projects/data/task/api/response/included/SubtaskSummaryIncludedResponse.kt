/*
 * Holds a task's subtask counts, complete and active, both required integers.
 */
package com.zalvalin.projects.data.task.api.response.included

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SubtaskSummaryIncludedResponse(
    val complete: Int,
    val active: Int,
)
