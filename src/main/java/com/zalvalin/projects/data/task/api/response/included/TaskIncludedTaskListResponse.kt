package com.zalvalin.projects.data.task.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A task list side-loaded with tasks (include=taskListNames): its id and name.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TaskIncludedTaskListResponse(
    val id: Long,
    val name: String
)
