/*
 * Exposes a TimeSummaryResponse; TimeSummaryResponse implements it by returning itself.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep

@Keep
interface TimeSummaryResponseHolder {
    val summary: TimeSummaryResponse
}
