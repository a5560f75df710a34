/*
 * UI model for one board column, holding its color and order on top of the id kept by
 * ObservableModel.
 */
package com.zalvalin.projects.core.board.model

import app.observable.ObservableModel

class BoardColumnItem(
        id: Long,
        val backgroundColor: String,
        override val order: Int
) : ObservableModel(id), BoardEntry {
    /**
     * Compares only color and order, not the id, and returns false for any object that is not a
     * BoardColumnItem.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is BoardColumnItem) return false
        return backgroundColor == other.backgroundColor &&
                order == other.order
    }
}
