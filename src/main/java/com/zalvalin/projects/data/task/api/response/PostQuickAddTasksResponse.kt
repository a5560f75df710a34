/*
 * Holds a list id and task ids from a quick-add response. The JSON key "tasklistId" maps to
 * taskListId.
 */
package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class PostQuickAddTasksResponse(@Json(name = "tasklistId") val taskListId: Long, val taskIds: String)
