/*
 * Maps a status filter to the stored milestone status; only "late", "upcoming" and "completed"
 * pass through unchanged, and anything else throws.
 */
package com.zalvalin.projects.business.entity.milestone

object MilestoneStatusParser {

    fun toMilestoneStatus(statusParam: String) = when (statusParam) {
        "late" -> "late"
        "upcoming" -> "upcoming"
        "completed" -> "completed"
        else -> throw IllegalArgumentException(
            "Cannot convert MilestoneStatusParam '$statusParam' to a MilestoneStatus!"
        )
    }
}
