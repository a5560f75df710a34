/*
 * Holds the reply to a milestone update: whether other milestones shifted and, if so, by how many
 * days, in which direction and which ones. The hyphenated JSON keys are mapped to camelCase
 * properties through @Json names.
 */
package com.zalvalin.projects.data.milestone.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PutMilestoneResponse(
    @Json(name = "affects-other-milestones") val affectsOtherMilestones: Boolean,
    @Json(name = "affected-milestones") val affectedMilestones: AffectedMilestonesResponse?,
    val isOffset: Boolean?,
) {
    /**
     * The shift as a whole: the day count and direction string, plus every milestone it moved.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class AffectedMilestonesResponse(
        val days: Int,
        val direction: String,
        val milestones: List<AffectedMilestoneResponse>,
    )

    /**
     * Each moved milestone, with its due-date offset and deadline, kept as the raw string.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class AffectedMilestoneResponse(
        val id: Long,
        val dueDateOffset: Int,
        val deadline: String,
        val title: String,
    )
}
