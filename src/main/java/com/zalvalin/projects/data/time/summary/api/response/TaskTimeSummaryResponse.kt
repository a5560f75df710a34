/*
 * Wraps a list of project entries and exposes the task summary of the first one as summary.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskTimeSummaryResponse(
    val projects: List<TaskProjectTimeSummaryResponse>
) : TimeSummaryResponseHolder {
    /**
     * Follows projects[0].tasklist.task at construction, so an empty list throws
     * NoSuchElementException.
     */
    @Transient
    override val summary: TimeSummaryResponse = projects.first().tasklist.task
}
