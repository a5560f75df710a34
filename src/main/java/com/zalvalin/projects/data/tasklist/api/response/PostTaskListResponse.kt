/*
 * Holds one Long, read from and written to the JSON key TASKLISTID by Moshi.
 */
package com.zalvalin.projects.data.tasklist.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostTaskListResponse(
    @Json(name = "TASKLISTID")
    val taskListId: Long
)
