/*
 * The JSON body for putting a project timer: one timer object holding a project id, a billable
 * flag, and an optional task id and description.
 */
package com.zalvalin.projects.data.time.timer.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PutProjectsTimerRequest constructor(
    val timer: Payload
) {
    @JsonClass(
        generateAdapter = true
    )
    @Keep
    data class Payload constructor(
        val projectId: Long,
        val isBillable: Boolean,
        val taskId: Long? = null,
        val description: String? = null
    )
}
