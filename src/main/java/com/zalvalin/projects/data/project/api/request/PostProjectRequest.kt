/*
 * Wraps a ProjectRequestPayload under a single "project" JSON key.
 */
package com.zalvalin.projects.data.project.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostProjectRequest(
    val project: ProjectRequestPayload
)
