/*
 * Describes one file hit in search results: the company, project and file IDs and names, and an
 * optional thumbnail URL.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FileSearchResultResponse(
  val companyId: Long,
  val projectId: Long,
  val companyName: String,
  val projectName: String,
  val id: Long,
  val name: String,
  val displayName: String,
  @Json(name = "thumbURL")
  val thumbnailUrl: String?
) : SearchResultResponse
