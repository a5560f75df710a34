/*
 * Wraps the "time-totals" object of a summary reply; key is transient, so JSON never fills it and
 * it must be set before reading.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import period.PeriodKey

@JsonClass(generateAdapter = true)
@Keep
data class TimeSummaryResponse(
    @Json(name = "time-totals") val totals: TimeTotalsSummaryResponse
) : TimeSummaryResponseHolder {
    @Transient
    lateinit var key: PeriodKey

    override val summary: TimeSummaryResponse
        get() = this
}
