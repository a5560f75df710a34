/*
 * Flattens a list that may hold ItemGroup objects into one filtered flat list, where each kept
 * group contributes its header followed by its surviving items. Each item is tested through the
 * type adapter registered for its class in TypeDispatchFilter. Nesting depth starts at 0 for the
 * top level and rises by one for each group's children.
 */
package com.zalvalin.projects.core.common.view.grouped

import com.zalvalin.projects.core.common.view.adapter.filter.FilterableTypeAdapter as Filter
import com.zalvalin.projects.core.common.view.adapter.filter.TypeDispatchFilter

open class GroupFilter : TypeDispatchFilter() {

    /**
     * A non-group item passes only when matches accepts it. A group is handed to filterGroup at
     * the same depth.
     */
    protected open fun filterItem(item: Any, constraint: String, depth: Int): List<Any> = when (item) {
        is ItemGroup<*> -> {
            filterGroup(constraint, item as ItemGroup<Any>, depth)
        }
        else -> {
            if (matches(constraint, item)) listOf(item) else listOf()
        }
    }


    /**
     * Only the group's direct items are tested here. A nested group that passes is filtered again
     * in turn through filterItems.
     */
    private fun filterGroup(constraint: String, group: ItemGroup<Any>, depth: Int): List<Any> {
        val valid = arrayListOf<Any>()
        for (item in group.items) {
            if (matches(constraint, item)) {
                valid.add(item)
            }
        }

        return filterChildren(constraint, group, valid, depth)
    }

    // The group's header comes first, followed by its items; an empty group is dropped unless it allows being empty
    private fun filterChildren(constraint: String, group: ItemGroup<Any>, items: List<Any>, depth: Int): List<Any> {
        // Children are filtered one level deeper, so the header of a nested group gets depth + 1.
        return if (items.isEmpty() && !group.isAllowEmpty()) emptyList() else listOf(group.createChildItem(depth)) + filterItems(constraint, items, depth + 1)
    }

    private fun filterItems(constraint: String, items: List<Any>, depth: Int): List<Any> {
        val valid = arrayListOf<Any>()
        for (item in items) {
            // An empty constraint skips matching entirely. For example, a group with items [a, b]
            // yields [header, a, b], while a constraint that accepts only a yields [header, a].
            valid.addAll(if (constraint.isEmpty()) {
                if (item is ItemGroup<*>) {
                    filterChildren(constraint, item as ItemGroup<Any>, item.items, depth)
                } else {
                    listOf(item)
                }
            } else {
                filterItem(item, constraint, depth)
            })
        }

        return valid
    }

    override fun filterItems(constraint: String, items: List<Any>): List<Any> {
        return filterItems(constraint, items, 0)
    }

    private fun matches(constraint: String, item: Any): Boolean {
        return (filterableTypeAdapter(item) as Filter<Any>).accept(constraint, item)
    }

}
