/*
 * Holds one notebook search hit read from JSON with its project and company context. Color is the
 * only field that may be null.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NotebookSearchResultResponse(
    val projectId: Long,
    val companyId: Long,
    val projectName: String,
    val companyName: String,
    val id: Long,
    val name: String,
    val color: String?
) : SearchResultResponse
