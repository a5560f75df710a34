package com.zalvalin.projects.data.tasklist.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * All three fields are required, and an object without id, name or projectId is rejected.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TaskListIncludedResponse(
  val id: Long,
  val name: String,
  val projectId: Long,
) {

  /**
   * A response body holding a list of task list infos under "tasklists".
   */
  @JsonClass(generateAdapter = true)
  data class Wrapper(
    val tasklists: List<TaskListIncludedResponse>,
  )
}
