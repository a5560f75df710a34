package com.zalvalin.data.api.network.response

import androidx.annotation.Keep
import com.zalvalin.data.api.network.response.meta.MetaPage

/**
 * A response body paged by offset and limit, with its page under meta.
 */
@Keep
interface OffsetPaginatedResponse {
    val meta: MetaPage?
}
