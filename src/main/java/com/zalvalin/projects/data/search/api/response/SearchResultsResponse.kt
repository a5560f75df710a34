/*
 * Models the search reply as one optional container per result category, each holding a list of
 * results and a moreAvailable flag. A category is null when its key is absent or null. Wrapper
 * matches a payload that nests everything under searchResult.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchResultsResponse(
  val projects: ContainerResponse<ProjectSearchResultResponse>?,
  val tasklists: ContainerResponse<TaskListSearchResultResponse>?,
  val tasks: ContainerResponse<TaskSearchResultResponse>?,
  val messages: ContainerResponse<MessageSearchResultResponse>?,
  val milestones: ContainerResponse<MilestoneSearchResultResponse>?,
  val notebooks: ContainerResponse<NotebookSearchResultResponse>?,
  val files: ContainerResponse<FileSearchResultResponse>?,
  val events: ContainerResponse<CalendarEventSearchResultResponse>?,
  val people: ContainerResponse<PersonSearchResultResponse>?,
) {

  @JsonClass(generateAdapter = true)
  @Keep
  data class ContainerResponse<T : SearchResultResponse>(
    val moreAvailable: Boolean,
    val results: List<T>,
  )

  @JsonClass(generateAdapter = true)
  @Keep
  data class Wrapper(
    val searchResult: SearchResultsResponse,
  )
}
