/*
 * Holds one task hit from a search response, read by a Moshi-generated adapter, with the names and
 * ids of its task list, project and company plus its assignees.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * startDate and dueDate stay raw nullable strings, so nothing here parses them as dates.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TaskSearchResultResponse(
    val taskListId: Long,
    val projectId: Long,
    val companyId: Long,
    val taskListName: String,
    val projectName: String,
    val companyName: String,
    val assignees: List<Assignee>,
    val id: Long,
    val name: String,
    val completed: Boolean,
    val startDate: String?,
    val dueDate: String?,
) : SearchResultResponse {
    /**
     * The JSON key avatarURL is read into avatarUrl, which may be null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Assignee(
        val id: Long,
        val firstName: String,
        val lastName: String,
        @Json(name = "avatarURL")
        val avatarUrl: String?,
    )
}
