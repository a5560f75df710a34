/*
 * Holds a project's id and name, read from the JSON id and name keys, together with its company's
 * id and name, and serves both included-data interfaces.
 */
package com.zalvalin.projects.data.project.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedData

@Keep
@JsonClass(generateAdapter = true)
data class ProjectAndCompanyIncludedResponse(
    @Json(name = "id") override val projectId: Long,
    @Json(name = "name") override val projectName: String,
    override val companyId: Long,
    override val companyName: String,
) : ProjectNameIncludedData, CompanyIncludedData
