/*
 * Holds the single id string of a post-file response, parsed by Moshi.
 */
package com.zalvalin.projects.data.file.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostFileResponse(
    val id: String
)
