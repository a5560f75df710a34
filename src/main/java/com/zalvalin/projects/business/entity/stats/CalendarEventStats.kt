/*
 * Calendar event counts plus a has-events flag, stored as a JSON object with the keys count,
 * hasEvents and today.
 */
package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CalendarEventStats(
    val count: Int,
    val hasEvents: Boolean,
    val today: Int
)
