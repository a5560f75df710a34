/*
 * Holds the minute sums for one period, split by billed state and by billable state.
 */
package com.zalvalin.projects.business.entity.time.summary

import androidx.annotation.Keep

@Keep
data class TimeTotalsSummary(
    val totalMinsSum: Long,
    val nonBilledMinsSum: Long,
    val billedMinsSum: Long,
    val nonBillableMinsSum: Long,
    val billableMinsSum: Long
)
