/*
 * Wraps a personal task payload as the required "task" object of a request.
 */
package com.zalvalin.projects.data.task.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostPersonalTaskRequest(val task: PersonalTaskRequestPayload)
