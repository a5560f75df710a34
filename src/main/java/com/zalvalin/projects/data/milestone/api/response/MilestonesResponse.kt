/*
 * Holds one page of milestones together with their shared included data and optional paging
 * metadata.
 */
package com.zalvalin.projects.data.milestone.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.PaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper

/**
 * Meta is passed up to PaginatedResponse, and included satisfies IncludedWrapper.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MilestonesResponse(
    val milestones: List<MilestoneResponse>,
    override val meta: PaginatedResponse.Meta?,
    override val included: MilestoneResponse.IncludedData
) : PaginatedResponse(meta), IncludedWrapper<MilestoneResponse.IncludedData>
