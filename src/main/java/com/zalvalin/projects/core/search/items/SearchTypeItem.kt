/*
 * List model for a single search result type, whose id is its typeId.
 */
package com.zalvalin.projects.core.search.items

import app.search2.SearchResultType
import app.observable.ObservableModel
import com.zalvalin.projects.core.StringIds

/**
 * An item for a search result type, identified by its [typeId]
 */
class SearchTypeItem constructor(val typeId: Int) : ObservableModel(typeId.toLong()) {

    /**
     * Gets the typeId through toTypeId().
     */
    constructor(searchType: SearchResultType) : this(searchType.toTypeId())

    companion object Factory {

        // Passes the string resource StringIds.defaultTypeLabel as its typeId.
        val default: SearchTypeItem =
            SearchTypeItem(StringIds.defaultTypeLabel)
    }

    /**
     * Compares only typeId.
     */
    override fun isTracked(other: Any): Boolean {
        return if (other is SearchTypeItem) typeId == other.typeId else false
    }
}
