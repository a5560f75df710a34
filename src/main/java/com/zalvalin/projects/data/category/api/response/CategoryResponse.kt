/*
 * Maps one category from JSON, renaming hyphenated keys via @Json; Wrapper nests a single category
 * under a category key. parentId, projectId and color may be null.
 */
package com.zalvalin.projects.data.category.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoryResponse(
  val id: Long,
  @Json(name = "parent-id")
  val parentId: Long?,
  @Json(name = "project-id")
  val projectId: Long?,
  val type: String,
  val name: String,
  val color: String?,
  val count: Int,
  @Json(name = "elements-count")
  val elementsCount: Int,
) {
  @Keep
  @JsonClass(generateAdapter = true)
  data class Wrapper(val category: CategoryResponse)
}
