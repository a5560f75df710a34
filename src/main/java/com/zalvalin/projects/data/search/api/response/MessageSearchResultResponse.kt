package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * An object for modelling an item in a message search result.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MessageSearchResultResponse(
    val projectId: Long,
    val companyId: Long,
    val projectName: String,
    val companyName: String,
    val id: Long,
    val postId: Long,
    val subject: String
) : SearchResultResponse
