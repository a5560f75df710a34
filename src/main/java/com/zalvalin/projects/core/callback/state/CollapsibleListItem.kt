/*
 * Observable state for a list section header that can collapse. It holds a title, an item count
 * and display flags, and renders the title with an optional count.
 */
package com.zalvalin.projects.core.callback.state

import android.content.res.Resources
import androidx.annotation.StringRes
import app.observable.ObservableModel
import com.zalvalin.projects.core.util.appendCount

class CollapsibleListItem(
        id: Long,
        @StringRes titleId: Int,
        collapsible: Boolean = false,
        itemCount: Int = 0,
        showCounter: Boolean = false,
        showViewAllButton: Boolean = false,
        collapsed: Boolean = true,
        private val customTitle: (Resources) -> CharSequence = { it.getString(titleId) }) : ObservableModel(id) {

    var collapsible by createSingleProperty(collapsible)
    var itemCount by createSingleProperty(itemCount)
    var showCounter by createSingleProperty(showCounter)
    var collapsed by createSingleProperty(collapsed)
    var showViewAllButton by createSingleProperty(showViewAllButton)

    // Two items match only when all five properties are equal; the id and the custom title are not
    // compared, so a change to the title alone does not count.
    override fun isTracked(other: Any): Boolean {
        return other is CollapsibleListItem &&
                itemCount == other.itemCount &&
                showCounter == other.showCounter &&
                collapsible == other.collapsible &&
                collapsed == other.collapsed &&
                showViewAllButton == other.showViewAllButton
    }

    // With showCounter true and itemCount 3, the resolved title goes through appendCount(3);
    // otherwise it is returned unchanged.
    fun getTitle(resources: Resources) = customTitle(resources).let {
        if (showCounter)
            it.appendCount(itemCount)
        else
            it
    }
}
