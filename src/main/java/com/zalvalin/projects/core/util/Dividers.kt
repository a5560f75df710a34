package com.zalvalin.projects.core.util

import com.zalvalin.projects.core.visibility.MentionsVisibilityView

/**
 * Sets the divider of each item in [items] that has one (a [MentionsVisibilityView], whose active
 * state its row shows): active where [showDivider] is true for the item's position.
 */
fun <T> configureDividers(items: List<T>, showDivider: List<T>.(position: Int, item: T) -> Boolean) {
    items.forEachIndexed { position, item ->
        if (item is MentionsVisibilityView) {
            item.isActive = items.showDivider(position, item)
        }
    }
}
