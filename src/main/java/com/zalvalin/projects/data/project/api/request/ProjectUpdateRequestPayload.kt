/*
 * JSON body holding an update's text and an integer health value.
 */
package com.zalvalin.projects.data.project.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProjectUpdateRequestPayload(
  val text: String,
  val health: Int,
)
