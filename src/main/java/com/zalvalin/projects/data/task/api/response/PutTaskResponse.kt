/*
 * Result of updating a task. Both fields are optional and may come back null.
 */
package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PutTaskResponse(val affectedTaskIds: String?, val relativeRemindersMoved: Boolean?)
