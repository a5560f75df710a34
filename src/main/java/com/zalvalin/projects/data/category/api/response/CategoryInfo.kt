/*
 * Holds a category's id, name and optional color, read from JSON by Moshi.
 */
package com.zalvalin.projects.data.category.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoryInfo(
  val id: Long,
  val name: String,
  val color: String?
)
