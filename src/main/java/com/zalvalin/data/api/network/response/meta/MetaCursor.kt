package com.zalvalin.data.api.network.response.meta

import androidx.annotation.Keep

/**
 * Response metadata of cursor-paged lists.
 */
@Keep
interface MetaCursor {
    val prevCursor: String?
    val nextCursor: String?
    val limit: Int?
}
