/*
 * Holds the single Long id that a generated Moshi adapter reads from the JSON response.
 */
package com.zalvalin.projects.data.project.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostProjectResponse(
    val id: Long,
)
