/*
 * Abstract list row, tracked by id, that can be filtered but supplies no filter text of its own.
 */
package com.zalvalin.projects.core.people.ui

import app.ui.adapter.filter.FilterableItem
import app.observable.ObservableModel

/**
 * Base item from which all items must be inherited
 */
abstract class BaseListItem(id: Long) : ObservableModel(id), FilterableItem {

    /**
     * Matches any BaseListItem with an equal id, whatever its subclass.
     */
    override fun isTracked(other: Any): Boolean {
        return other is BaseListItem
                && id == other.id
    }

    override fun isFilterable(): Boolean {
        return true
    }

    override fun getFilterText(): String {
        return ""
    }
}
