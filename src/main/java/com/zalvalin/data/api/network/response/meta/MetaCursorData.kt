/*
 * Cursor paging metadata implementing MetaCursor, where any field may be null.
 */
package com.zalvalin.data.api.network.response.meta

import androidx.annotation.Keep

@Keep
internal data class MetaCursorData(
    override val prevCursor: String?,
    override val nextCursor: String?,
    override val limit: Int?
) : MetaCursor
