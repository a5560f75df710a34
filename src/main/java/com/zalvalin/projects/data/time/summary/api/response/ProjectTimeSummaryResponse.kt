/*
 * Wraps a projects list and exposes its first entry as summary.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProjectTimeSummaryResponse(
    val projects: List<TimeSummaryResponse>
) : TimeSummaryResponseHolder {
    /**
     * Evaluated at construction, so an empty projects list throws NoSuchElementException.
     */
    @Transient
    override val summary: TimeSummaryResponse = projects.first()
}
