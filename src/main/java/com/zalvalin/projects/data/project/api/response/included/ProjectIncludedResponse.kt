/*
 * Models a project's id, company id and name, plus nested Meta and Wrapper shapes.
 */
package com.zalvalin.projects.data.project.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProjectIncludedResponse(
    val id: Long,
    val companyId: Long,
    val name: String,
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Meta(
        val starred: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val projects: List<ProjectIncludedResponse>
    )

    companion object {
        /**
         * Query string naming exactly the three fields this class declares.
         */
        const val PARAM_PROJECTS_SPARSE = "fields[projects]=id,companyId,name"
    }
}
