/*
 * Page-based paging metadata: a nullable Page in which every count, flag and bound may be absent.
 */
package com.zalvalin.data.api.network.response.meta

import androidx.annotation.Keep
import annotations.PropertyAnnotationMarker

@Keep
interface MetaPage {
    val page: Page?

    @Keep
    data class Page(
        val pageOffset: Int?,
        val pageSize: Int?,
        val count: Int?,
        val hasMore: Boolean?,
        @property:PropertyAnnotationMarker
        val offset: Int?,
        @property:PropertyAnnotationMarker
        val limit: Int?,
        @property:PropertyAnnotationMarker
        val total: Int?
    )
}
