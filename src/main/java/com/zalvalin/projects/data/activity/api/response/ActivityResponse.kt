/*
 * Models one activity record parsed by a generated Moshi adapter. It also defines a Wrapper for a
 * single activity and the IncludedData maps of users, projects and companies, keyed by string.
 */
package com.zalvalin.projects.data.activity.api.response

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.util.api.included.ResponseData.Included
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse

/**
 * Property names match the JSON keys, except itemType, which is read from "type". Non-null
 * properties have no defaults, so they must be present in the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class ActivityResponse(

    val id: Long,

    val userId: Long,

    val projectId: Long,

    val companyId: Long,

    val forUserId: Long?,

    val lockdownId: Long?,

    val activityType: String,

    val latestActivityType: String?,

    val itemId: Long,

    val itemLink: String?,

    @Json(name = "type") val itemType: String,

    val link: String,

    val description: String?,

    val extraDescription: String?,

    val dateTime: String,

    val dueDate: String?,

    val isPrivate: Int,

    val publicInfo: String?
) {

    /**
     * Pairs one activity with the same kind of included data that ActivitiesResponse carries for a
     * whole page.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val activity: ActivityResponse,
        override val included: IncludedData
    ) : IncludedWrapper<IncludedData>

    /**
     * Each map is nullable, so a missing category parses as null rather than as an empty map.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class IncludedData(

        val users: Map<String, PersonIncludedResponse>?,

        val projects: Map<String, ProjectIncludedResponse>?,

        val companies: Map<String, CompanyIncludedResponse>?
    ) : Included
}
