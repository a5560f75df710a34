/*
 * Holds a project's id and name, read from and written to the JSON keys "id" and "name".
 */
package com.zalvalin.projects.data.project.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProjectNameIncludedResponse(
    @Json(name = "id") override val projectId: Long,
    @Json(name = "name") override val projectName: String
) : ProjectNameIncludedData
