package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class DeleteTaskResponse(
    /** Ids of the deleted tasks. */
    val affectedTaskIds: String
)
