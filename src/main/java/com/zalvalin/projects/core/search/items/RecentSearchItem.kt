package com.zalvalin.projects.core.search.items

import app.framework.domain.model.entity.id.nameBasedLongId
import app.observable.ObservableModel

/**
 * The id comes from the query text, so equal queries always get the same id.
 */
class RecentSearchItem constructor(
    val query: CharSequence
) : ObservableModel(id = query.toString().nameBasedLongId()) {

    override fun isTracked(other: Any): Boolean {
        return if (other is RecentSearchItem) query == other.query else false
    }
}
