/*
 * Fields of a task list sent to the API; only the name is required, the rest default to null.
 */
package com.zalvalin.projects.data.tasklist.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskListRequestPayload(
    val name: String,
    val description: String? = null,
    val `private`: Boolean? = null,
    val pinned: Boolean? = null,
)
