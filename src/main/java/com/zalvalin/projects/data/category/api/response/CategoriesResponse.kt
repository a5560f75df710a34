/*
 * Holds the list of categories read from JSON, with the list required.
 */
package com.zalvalin.projects.data.category.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoriesResponse(
  val categories: List<CategoryResponse>
)
