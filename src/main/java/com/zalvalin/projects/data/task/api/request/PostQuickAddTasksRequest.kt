/*
 * Carries quick-add text plus an optional task list id and notify and private flags; only content
 * is required.
 */
package com.zalvalin.projects.data.task.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostQuickAddTasksRequest(
    val content: String,
    @Json(name = "tasklistId") val taskListId: Long?,
    val notify: Boolean?,
    val private: Boolean?
)
