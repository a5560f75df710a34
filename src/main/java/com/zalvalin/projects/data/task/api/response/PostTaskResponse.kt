/*
 * Result of posting a task: its id and, possibly absent, the affected task ids.
 */
package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostTaskResponse(val id: String, val affectedTaskIds: String?)
