/*
 * Holds the milestone fields for a request body, each nullable and defaulting to null, with two
 * fields mapped to hyphenated JSON names through @Json.
 */
package com.zalvalin.projects.data.milestone.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MilestoneRequestPayload(
    val title: String? = null,
    val description: String? = null,
    val deadline: String? = null,
    val notify: Boolean? = null,
    val private: Boolean? = null,
    val reminder: Boolean? = null,
    val taskListIds: List<String>? = null,
    val tagIds: String? = null,
    val changeFollowerIds: String? = null,
    @param:Json(name = "grant-access-to")
    val grantAccessTo: String? = null,
    @param:Json(name = "responsible-party-ids")
    val responsiblePartyIds: String? = null
)
