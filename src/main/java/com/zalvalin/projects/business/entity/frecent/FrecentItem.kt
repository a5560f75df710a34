/*
 * A keyed, timestamped reference to an item id, declared as a PageSource.
 */
package com.zalvalin.projects.business.entity.frecent

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class FrecentItem(val key: String, val id: Long, val timestamp: String) : PageSource
