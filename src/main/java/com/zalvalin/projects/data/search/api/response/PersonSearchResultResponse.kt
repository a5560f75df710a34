/*
 * Carries one person hit from a search API response, decoded by a Moshi-generated adapter.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Only avatarUrl and title may be null or missing in the JSON; any other absent field fails
 * decoding.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PersonSearchResultResponse(
    val companyId: Long,
    val companyName: String,
    val id: Long,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val title: String?,
) : SearchResultResponse
