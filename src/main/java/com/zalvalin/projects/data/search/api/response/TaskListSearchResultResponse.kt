/*
 * Holds one task-list search hit: its id and name plus its owning project and company, all
 * non-null.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskListSearchResultResponse(
    val projectId: Long,
    val companyId: Long,
    val projectName: String,
    val companyName: String,
    val id: Long,
    val name: String
) : SearchResultResponse
