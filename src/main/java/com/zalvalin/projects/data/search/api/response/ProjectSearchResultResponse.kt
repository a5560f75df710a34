/*
 * Carries one project hit from a search API response, decoded by a Moshi-generated adapter.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so a JSON object lacking any of them fails to decode.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ProjectSearchResultResponse(
    val companyId: Long,
    val companyName: String,
    val id: Long,
    val name: String,
    val isStarred: Boolean,
) : SearchResultResponse
