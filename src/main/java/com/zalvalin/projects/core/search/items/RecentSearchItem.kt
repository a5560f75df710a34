/*
 * List model for a past query, whose id is computed from the query text with nameBasedLongId;
 * isTracked compares only the query.
 */
package com.zalvalin.projects.core.search.items

import app.entity2.nameBasedLongId
import app.observable.ObservableModel

class RecentSearchItem constructor(
    val query: CharSequence
) : ObservableModel(id = nameBasedLongId(query.toString())) {

    override fun isTracked(other: Any): Boolean {
        return if (other is RecentSearchItem) query == other.query else false
    }
}
