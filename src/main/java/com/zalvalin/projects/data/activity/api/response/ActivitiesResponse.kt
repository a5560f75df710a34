/*
 * Holds one page of activities, the optional pagination metadata and the users, projects and
 * companies those activities refer to. The meta value is also passed up to PaginatedResponse.
 */
package com.zalvalin.projects.data.activity.api.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.PaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper

@Keep
@JsonClass(generateAdapter = true)
internal data class ActivitiesResponse(

    val activities: List<ActivityResponse>,

    override val meta: PaginatedResponse.Meta?,

    override val included: ActivityResponse.IncludedData
) : PaginatedResponse(
    meta = meta
),
    IncludedWrapper<ActivityResponse.IncludedData>
