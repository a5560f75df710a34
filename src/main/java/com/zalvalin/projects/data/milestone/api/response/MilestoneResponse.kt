/*
 * Moshi models for a milestone API response: a Wrapper decodes the top-level "milestone" object
 * together with an "included" section of task lists and tags keyed by string id, and @Keep stops
 * shrinking from removing these classes.
 */
package com.zalvalin.projects.data.milestone.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.util.api.included.ResponseData.Included
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper
import com.zalvalin.projects.data.tag.api.response.TagResponse
import com.zalvalin.projects.data.tasklist.api.response.included.TaskListIncludedResponse

/**
 * Moshi's generated adapter rejects a missing or null value for any non-null field here, so only
 * the nullable lists, counts and completedOn may be absent; the JSON key "private" is read into
 * isPrivate.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MilestoneResponse(
    val id: Long,
    val projectId: Long,
    val creatorUserId: Long,
    val name: String,
    val description: String,
    val status: String,
    val deadline: String,
    val responsiblePartyIds: List<Long>?,
    val changeFollowerIds: List<Long>?,
    val completed: Boolean,
    val percentageComplete: Int,
    val completedOn: String?,
    @Json(name = "private")
    val isPrivate: Boolean,
    val canComplete: Boolean,
    val canEdit: Boolean,
    val createdOn: String,
    val lastChangedOn: String,
    val reminder: Boolean,
    val userFollowingComments: Boolean,
    val userFollowingChanges: Boolean,
    val commentsCount: Int?,
    val tasklistIds: List<Long>?,
    val tagIds: List<Long>?,
) {

    /**
     * Overrides included so the side-loaded data can be reached through the IncludedWrapper type.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val milestone: MilestoneResponse,
        override val included: IncludedData
    ) : IncludedWrapper<IncludedData>

    /**
     * Both maps are nullable, so a response lacking either section still decodes, with that map as
     * null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class IncludedData(
        val tasklists: Map<String, TaskListIncludedResponse>?,
        val tags: Map<String, TagResponse>?,
    ) : Included
}
