/*
 * Models a timer returned by the API, and its wrapper pairs that timer with the included project
 * and task data, each read through a Moshi-generated adapter. Timestamps stay as raw strings, and
 * taskId and description may be null.
 */
package com.zalvalin.projects.data.time.timer.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.util.api.included.ResponseData
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedResponse

@Keep
@JsonClass(generateAdapter = true)
data class TimerResponse(
    val id: Long,
    val userId: Long,
    val projectId: Long,
    val running: Boolean,
    val billable: Boolean,
    val deleted: Boolean,
    val duration: Long,
    val createdAt: String,
    val updatedAt: String,
    val lastStartedAt: String,
    val serverTime: String,
    val taskId: Long?,
    val description: String?,
) {

    /**
     * Implements ResponseData.IncludedWrapper by overriding included, so the timer and its related
     * records arrive in one object.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val timer: TimerResponse,
        override val included: IncludedData
    ) : ResponseData.IncludedWrapper<IncludedData>

    /**
     * Either map is null when the response omits that section, and each map is keyed by string.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class IncludedData(
        val projects: Map<String, ProjectIncludedResponse>?,
        val tasks: Map<String, TaskIncludedResponse>?
    ) : ResponseData.Included
}
