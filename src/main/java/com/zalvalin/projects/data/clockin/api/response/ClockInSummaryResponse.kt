/*
 * Describes a clock-in summary decoded from JSON: a clocked-in flag, two minute counts and an
 * optional last clock-in time, with Wrapper nesting it under a stats key.
 */
package com.zalvalin.projects.data.clockin.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class ClockInSummaryResponse(
    val clockedIn: Boolean,
    val finalizedMins: Long,
    val totalMins: Long,
    val lastClockedIn: Date?,
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val stats: ClockInSummaryResponse
    )
}
