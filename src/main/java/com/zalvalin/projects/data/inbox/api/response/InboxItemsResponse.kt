/*
 * Models one decoded page of inbox items, exposing the included data and page metadata through the
 * implemented interfaces so shared code can read them.
 */
package com.zalvalin.projects.data.inbox.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.OffsetPaginatedResponse
import com.zalvalin.data.api.network.response.meta.MetaPageData
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper

/**
 * Moshi generates this class's JSON adapter, and Keep stops code shrinking from removing it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class InboxItemsResponse(
    val items: List<InboxItemResponse>,
    override val included: InboxItemResponse.IncludedData,
    override val meta: MetaPageData
) : IncludedWrapper<InboxItemResponse.IncludedData>, OffsetPaginatedResponse
