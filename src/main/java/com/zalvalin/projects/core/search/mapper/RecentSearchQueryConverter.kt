/*
 * Wraps a stored recent query string in a row item for the recent-searches list.
 */
package com.zalvalin.projects.core.search.mapper

import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery
import com.zalvalin.projects.core.search.items.RecentSearchItem

class RecentSearchQueryConverter : EntityMapper<RecentSearchQuery, RecentSearchItem> {
    override fun map(entity: RecentSearchQuery): RecentSearchItem {
        return RecentSearchItem(entity.query)
    }
}
