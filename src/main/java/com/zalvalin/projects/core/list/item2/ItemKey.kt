package com.zalvalin.projects.core.list.item2

import app.observable.ObservableModel

/**
 * Generic key to be used as ID of entity and the position in list
 *
 * @param itemType item type whose id becomes the id of this key
 * @param rowIndex position in List
 */
class ItemKey(
    itemType: CommentIdentity,
    val rowIndex: Int,
    val columnIndex: Int = rowIndex
) : ObservableModel(itemType.id) {

    val intId: Int get() = id.toInt()

    /**
     * Keys match when id and rowIndex are equal. columnIndex plays no part.
     */
    override fun isTracked(other: Any): Boolean {
        return if (other !is ItemKey) {
            false
        } else {
            id == other.id && rowIndex == other.rowIndex
        }
    }
}
