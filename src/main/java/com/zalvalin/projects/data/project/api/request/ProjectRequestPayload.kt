/*
 * Holds optional project fields for a request body, each defaulting to null when not given.
 */
package com.zalvalin.projects.data.project.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProjectRequestPayload(
    val name: String? = null,
    val description: String? = null,
    val people: String? = null,
    val `private`: Boolean? = null
)
