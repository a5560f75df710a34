package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Represents a Moshi [JsonClass] that represents the response to a POST of a personal task.
 * @property [id] Long ID value of the created task.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PostPersonalTaskResponse(
    val id: Long
)
