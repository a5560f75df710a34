/*
 * Holds one included category in which all five properties are non-null, and asks Moshi for a
 * dedicated adapter.
 */
package com.zalvalin.projects.data.category.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoryIncludedResponse(
  val id: Long,
  val projectId: Long,
  val name: String,
  val color: String,
  val elementsCount: Int
)
