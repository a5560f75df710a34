/*
 * Pairs a recent search string with its last-modified timestamp string, and createAtNow fills that
 * timestamp from the current Date.
 */
package com.zalvalin.projects.business.entity.search.query

import androidx.annotation.Keep
import app.timestamp.TimestampedEntity
import app.dates.toIsoString
import app.core.paging.PageSource
import java.util.Date

@Keep
data class RecentSearchQuery(
    val query: String,
    override val lastModifiedAt: String
) : PageSource, TimestampedEntity {
    companion object {
        /**
         * Two calls with the same query at different moments give unequal objects, since
         * data-class equality includes lastModifiedAt.
         */
        fun createAtNow(query: String): RecentSearchQuery {
            // Stamped with the device's current time
            val lastModifiedAt = Date().toIsoString()
            return RecentSearchQuery(
                query = query,
                lastModifiedAt = lastModifiedAt
            )
        }
    }
}
