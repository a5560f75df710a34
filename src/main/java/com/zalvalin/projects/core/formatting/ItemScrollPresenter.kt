/*
 * Holds an item id to scroll to and resolves it to an index when data arrives. setPendingId stores
 * the id. updatePosition maps the data to ids and finds the index. If shouldScroll allows, it
 * hands the index to the view's setCount and clears both fields.
 */
package com.zalvalin.projects.core.formatting

import app.observable.Identifiable
import com.zalvalin.projects.core.ui.view.CountView

/**
 * Scroll to ranked item.
 */
open class ItemScrollPresenter<ItemType : Identifiable> {

    private var pendingId: Long? = null
    private var position = -1

    protected open fun indexOfId(dataSet: Collection<Long>, id: Long): Int {
        // Returns the first match in iteration order; for example, ids [7, 3, 9] with id 3 give 1.
        dataSet.forEachIndexed { index, i -> if (i == id) return index }
        return -1
    }

    protected fun hasPendingPosition() = position != -1

    protected open fun scrollToPending(view: CountView) {
        if (hasPendingPosition()) {
            view.setCount(position)
            pendingId = null
            position = -1
        }
    }

    open fun updatePosition(view: CountView, data: Collection<ItemType>) {
        val idToScroll = pendingId ?: return
        // If the id is absent, the position becomes -1 and pendingId is kept, so a later update
        // retries the lookup.
        position = indexOfId(data.map { it.id }, idToScroll)
        if (shouldScroll()) {
            scrollToPending(view)
        }
    }

    fun setPendingId(id: Long) {
        pendingId = id
    }

    protected open fun shouldScroll(): Boolean = true
}
