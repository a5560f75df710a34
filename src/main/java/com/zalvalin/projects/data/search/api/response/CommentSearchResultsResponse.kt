/*
 * Models the paginated body of a comment search response. It holds the list of comment results,
 * optional paging meta that is passed up to PaginatedResponse, and an included section of related
 * records. @Keep keeps the classes through code shrinking, and @JsonClass asks Moshi for a
 * dedicated adapter for each class.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.PaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.ResponseData
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.file.api.response.included.FileVersionIncludedResponse
import com.zalvalin.projects.data.milestone.api.response.included.MilestoneIncludedResponse
import com.zalvalin.projects.data.notebook.api.response.included.NotebookIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedResponse

@Keep
@JsonClass(generateAdapter = true)
data class CommentSearchResultsResponse(
  val comments: List<CommentSearchResultResponse>,
  override val meta: PaginatedResponse.Meta?,
  override val included: IncludedData
) : PaginatedResponse(meta), ResponseData.IncludedWrapper<CommentSearchResultsResponse.IncludedData> {
  @Keep
  @JsonClass(generateAdapter = true)
  data class IncludedData(
    val companies: Map<String, CompanyIncludedResponse>?,
    @Json(name = "fileversions")
    val fileVersions: Map<String, FileVersionIncludedResponse>?,
    val milestones: Map<String, MilestoneIncludedResponse>?,
    val notebooks: Map<String, NotebookIncludedResponse>?,
    val projects: Map<String, ProjectIncludedResponse>?,
    val tasks: Map<String, TaskIncludedResponse>?,
    val users: Map<String, PersonIncludedResponse>?
  ) : ResponseData.Included
}
