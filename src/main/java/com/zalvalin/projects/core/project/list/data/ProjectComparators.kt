/*
 * Orders project rows with starred projects first, then by name ignoring case. A fixed comparator
 * reads each item's own isStarred flag, while the cache-aware one first asks a Reducer for a
 * starred state.
 */
package com.zalvalin.projects.core.project.list.data

import com.zalvalin.projects.core.cache.Reducer
import java.util.Comparator

object ProjectComparators {
    @JvmStatic
    val projectComparator: Comparator<ProjectItem> = Comparator<ProjectItem> { lhs, rhs ->
        // Starred projects go to the top of the list
        compareValues(rhs.isStarred, lhs.isStarred)
    }.then(NameComparator)

    /**
     * The reducer is consulted on every comparison, so the order reflects its contents at sort
     * time; ties on starred state fall through to NameComparator.
     */
    fun getCacheAwareComparator(cacheHolder: Reducer<String, Comparable<*>>):
        Comparator<ProjectItem> = StarredComparator(cacheHolder)
        .then(NameComparator)

    private object NameComparator : Comparator<ProjectItem> {
        override fun compare(lhs: ProjectItem, rhs: ProjectItem) =
            lhs.name.compareTo(rhs.name, true)
    }

    private class StarredComparator(
        private val cacheHolder: Reducer<String, Comparable<*>>
    ) : Comparator<ProjectItem> {

        override fun compare(lhs: ProjectItem, rhs: ProjectItem): Int {
            // A null from reduce falls back to the item's own flag. The final compare puts rhs
            // first: with lhs unstarred and rhs starred, compareValues(true, false) is positive,
            // so the starred rhs sorts ahead.
            val projectIsStarred = cacheHolder.reduce(
                "key_starred_state",
                rhs.id,
                rhs.isStarred
            ) ?: rhs.isStarred

            val otherProjectIsStarred = cacheHolder.reduce(
                "key_starred_state",
                lhs.id,
                lhs.isStarred
            ) ?: lhs.isStarred

            return compareValues(projectIsStarred, otherProjectIsStarred)
        }
    }
}
