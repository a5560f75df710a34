/*
 * Five milestone counters that are read from and written to a JSON object with matching integer
 * keys.
 */
package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MilestoneStats(
    val active: Int,
    val complete: Int,
    val late: Int,
    val today: Int,
    val upcoming: Int
)
