/*
 * Holds five minute sums from a time-totals JSON object, each a Long under a hyphenated name; the
 * adapter requires all five.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimeTotalsSummaryResponse(
    @Json(name = "total-mins-sum") val totalMinsSum: Long,
    @Json(name = "non-billed-mins-sum") val nonBilledMinsSum: Long,
    @Json(name = "billed-mins-sum") val billedMinsSum: Long,
    @Json(name = "non-billable-mins-sum") val nonBillableMinsSum: Long,
    @Json(name = "billable-mins-sum") val billableMinsSum: Long
)
