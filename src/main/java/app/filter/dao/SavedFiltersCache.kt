/*
 * Keeps saved filters in a list cache backed by the DAO and hands their ordering to the page
 * cache. Queries read ordered pages from that cache, stored lists save their order there, and
 * clearing also drops every saved-filter order.
 */
package app.filter.dao

import app.cache.disk.QueryStore
import app.cache.disk.relation.SecondaryListCacheImpl
import app.filters.SavedFilterParams
import app.filters2.FilterType
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.data.ordering.cache.EntityPageCache

class SavedFiltersCache(dao: SavedFilterDao,
                        private val orderDelegate: EntityPageCache<SavedFilter>)

    : SecondaryListCacheImpl<Long, SavedFilter>(dao),
        QueryStore<Long, SavedFilter, SavedFilterParams> {

    override fun clear() {
        super.clear()
        orderDelegate.clearOrders(FilterType.SAVED_FILTER)
    }

    fun updateOrder(projectId: Long) {
        orderDelegate.invalidateEntity(FilterType.SAVED_FILTER, projectId)
    }

    override fun query(params: SavedFilterParams): List<SavedFilter>? {
        // Reads only from the order delegate, not from the DAO-backed list cache.
        return orderDelegate.getPage(params)
    }

    fun storeOrderedFilters(params: SavedFilterParams, items: List<SavedFilter>) {
        orderDelegate.saveOrder(params, items)
    }
}
