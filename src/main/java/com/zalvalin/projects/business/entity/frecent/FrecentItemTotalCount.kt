/*
 * A running total for a keyed item id. copyWithIncrementedTotal returns a new copy with total plus
 * one and leaves this instance unchanged.
 */
package com.zalvalin.projects.business.entity.frecent

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class FrecentItemTotalCount(val key: String, val id: Long, val total: Int) : PageSource {

    fun copyWithIncrementedTotal(): FrecentItemTotalCount {
        return copy(total = total + 1)
    }
}
