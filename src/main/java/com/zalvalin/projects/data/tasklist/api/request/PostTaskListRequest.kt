/*
 * Request body for creating a task list, wrapping the payload under a single hyphenated JSON key.
 */
package com.zalvalin.projects.data.tasklist.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostTaskListRequest(
    @Json(name = "todo-list")
    val taskList: TaskListRequestPayload,
)
