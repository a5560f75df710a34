package com.zalvalin.projects.core.callback.state

import app.observable.Identifiable

/**
 * Flattens the children of a [CollapsibleItem] into a single list of [Identifiable] items,
 * replacing nested [CollapsibleItem]s with their own children.
 *
 * @see CollapsibleItem
 */
fun CollapsibleItem.flattenUiModels(): List<Identifiable> {
    // Flattens only one level. A collapsible child contributes its own children, including its
    // header row, and anything nested deeper stays as it is.
    return this.items.flatMap { child: Identifiable ->
        when (child) {
            is CollapsibleItem -> child.items
            else               -> listOf(child)
        }
    }
}
