/*
 * Wraps a JSON list of RecentItemResponse entries with optional page metadata, supplying the meta
 * property that OffsetPaginatedResponse declares.
 */
package com.zalvalin.projects.data.recent.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.OffsetPaginatedResponse
import com.zalvalin.data.api.network.response.meta.MetaPageData

@Keep
@JsonClass(generateAdapter = true)
data class RecentItemsResponse(
    val recents: List<RecentItemResponse>,
    override val meta: MetaPageData?,
) : OffsetPaginatedResponse
