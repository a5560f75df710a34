/*
 * Wraps a required MilestoneRequestPayload with optional, null-defaulted settings for shifting
 * task dates and moving upcoming milestones. Two of these settings use hyphenated JSON names.
 */
package com.zalvalin.projects.data.milestone.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PutMilestoneRequest(
    val milestone: MilestoneRequestPayload,
    val shiftTaskDates: Int? = null,
    @param:Json(name = "move-upcoming-milestones")
    val moveUpcomingMilestones: Boolean? = null,
    @param:Json(name = "move-upcoming-milestones-off-weekends")
    val moveUpcomingMilestonesOffWeekends: Boolean? = null
)
