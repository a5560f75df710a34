/*
 * Base for response bodies that carry optional paging metadata; every page field is nullable,
 * covering both page-and-size and offset-and-limit styles.
 */
package com.zalvalin.data.api.network.response

import androidx.annotation.Keep

@Keep
abstract class PaginatedResponse(open val meta: Meta?) {

    @Keep
    data class Meta(
        var page: Page?,
        var status: String?
    )

    @Keep
    data class Page(
        val pageOffset: Int?,
        val pageSize: Int?,
        val count: Int?,
        val hasMore: Boolean?,
        val offset: Int?,
        val limit: Int?,
        val total: Int?
    )
}
