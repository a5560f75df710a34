/*
 * Holds every task list from the JSON "tasklists" array.
 */
package com.zalvalin.projects.data.tasklist.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskListsResponse(
  val tasklists: List<TaskListResponse>
)
