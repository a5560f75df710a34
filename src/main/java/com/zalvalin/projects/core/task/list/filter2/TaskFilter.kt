/*
 * Enumerates the task list filters, each with a numeric id, a query-string name and a title and
 * description pair for pickers. Both ids and query names map back to constants through the
 * companion functions.
 */
package com.zalvalin.projects.core.task.list.filter2

import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.list.item2.CommentIdentity
import com.zalvalin.projects.core.list.item2.ItemKey

enum class TaskFilter : CommentIdentity {

    ALL,
    MINE,
    TODAY,
    OVERDUE,
    UPCOMING,
    COMPLETED;

    // Ids count down from 800 by ordinal so fromId can map them back
    private val sortId = 800L - ordinal

    /**
     * ALL gets 800 and COMPLETED gets 795.
     */
    override fun getId(): Long = sortId

    companion object {

        val allFilters = listOf(
            ItemKey(ALL, StringIds.taskFilterAllTitle, StringIds.taskFilterAllDescription),
            ItemKey(MINE, StringIds.taskFilterMineTitle, StringIds.taskFilterMineDescription),
            ItemKey(TODAY, StringIds.taskFilterTodayTitle, StringIds.taskFilterTodayDescription),
            ItemKey(OVERDUE, StringIds.taskFilterOverdueTitle, StringIds.taskFilterOverdueDescription),
            ItemKey(UPCOMING, StringIds.taskFilterUpcomingTitle, StringIds.taskFilterUpcomingDescription),
            ItemKey(COMPLETED, StringIds.taskFilterCompletedTitle, StringIds.taskFilterCompletedDescription)
        )

        /**
         * Keeps the entries whose id differs from MINE's id 799, in their original order.
         */
        val filtersWithoutMine = allFilters.filter { it.id != MINE.id }

        fun getFilters(withoutMine: Boolean) = if (withoutMine) filtersWithoutMine else allFilters

        /**
         * Inverts getId: id 795 gives index 5, which is COMPLETED; an id outside 795..800 gives an
         * index outside the array and throws.
         */
        fun fromId(id: Long) = values()[(800L - id).toInt()]

        /**
         * Accepts only the six lowercase names that queryName produces; any other text, including
         * a different letter case, throws.
         */
        fun fromQueryName(filter: String): TaskFilter = when (filter) {
            "all" -> ALL
            "mine" -> MINE
            "today" -> TODAY
            "overdue" -> OVERDUE
            "upcoming" -> UPCOMING
            "completed" -> COMPLETED
            else -> throw IllegalArgumentException("Unsupported task filter! ($filter)")
        }

    }

    val queryName: String
        get() = when (this) {
            ALL -> "all"
            MINE -> "mine"
            TODAY -> "today"
            OVERDUE -> "overdue"
            UPCOMING -> "upcoming"
            COMPLETED -> "completed"
        }

}
