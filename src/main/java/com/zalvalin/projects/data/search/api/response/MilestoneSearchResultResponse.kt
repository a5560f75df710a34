/*
 * Holds one milestone search hit read from JSON: its project and company, the milestone id and
 * name, the due date as text, and a completion flag.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MilestoneSearchResultResponse(
    val projectId: Long,
    val companyId: Long,
    val projectName: String,
    val companyName: String,
    val id: Long,
    val name: String,
    val dueDate: String,
    val completed: Boolean
) : SearchResultResponse
