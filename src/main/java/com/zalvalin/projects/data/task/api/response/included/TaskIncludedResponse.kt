package com.zalvalin.projects.data.task.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A task side-loaded in a v3 response's included data.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TaskIncludedResponse(
    val id: Long,
    val name: String,
    val parentTaskId: Long?
)
