/*
 * Carries the project list parsed from a JSON projects field.
 */
package com.zalvalin.projects.data.project.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProjectsResponse(
    val projects: List<ProjectResponse>,
)
