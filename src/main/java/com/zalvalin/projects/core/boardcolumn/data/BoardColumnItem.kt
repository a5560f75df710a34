/*
 * Board column list item holding a title and a card count.
 */
package com.zalvalin.projects.core.boardcolumn.data

import app.observable.ObservableModel

class BoardColumnItem(id: Long, private val title: CharSequence,
                      private val count: Int) : ObservableModel(id) {

    /**
     * Compares title and count only, not the id.
     */
    override fun isTracked(model: Any): Boolean {
        if(model !is BoardColumnItem) return false
        return title == model.title && count == model.count

    }

    fun getTitle() = title
    /**
     * Zero yields an empty label; 3 yields "(3)".
     */
    fun getCountLabel(): CharSequence = if(count == 0) "" else "($count)"

}
