/*
 * Wraps a search result type as an observable model with an on/off flag, read and written through
 * MentionsVisibilityView's isActive and setActive.
 */
package com.zalvalin.projects.core.search.items

import app.search2.SearchResultType
import app.observable.ObservableModel
import com.zalvalin.projects.core.visibility.MentionsVisibilityView

/**
 * The model id is the type's ordinal shifted by a fixed offset, so each type gets a distinct id.
 */
class SelectableSearchType(
        val searchType: SearchResultType
) : ObservableModel(searchType.ordinal - 7238L), MentionsVisibilityView {
    private var active: Boolean = true

    override fun isActive(): Boolean = active

    override fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * Two [SelectableSearchType]s are equal when their selection state matches.
     */
    override fun isTracked(other: Any): Boolean {
        return other is SelectableSearchType &&
               isActive() == other.isActive()
    }
}
