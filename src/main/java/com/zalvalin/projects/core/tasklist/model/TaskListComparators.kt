/*
 * Supplies one shared ordering for task list items, with open lists ahead of completed ones and
 * ties broken inside TaskListOrderComparator by a key that depends on completeness.
 */
package com.zalvalin.projects.core.tasklist.model

import android.annotation.SuppressLint
import java.util.Comparator
import java.util.Locale

object TaskListComparators {
    /**
     * Booleans sort false before true, so open lists come ahead of completed ones.
     */
    private val baseComparator = compareBy<TaskListItem> { it.isComplete() }

    @SuppressLint("ConstantLocale")
    private val comparator = TaskListOrderComparator(baseComparator)

    fun getComparator(): Comparator<TaskListItem> = comparator

    // Completed lists are ordered by name, open ones by position
    class TaskListOrderComparator<T : TaskListItem>(private val baseComparator: Comparator<T>) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val result = baseComparator.compare(o1, o2)

            if (result == 0) {
                // Both items have the same completeness here, so the selector yields two Strings
                // or two Ints and never a mix; for example, open lists at positions 5 and 2 sort
                // as 2, then 5.
                return compareBy<T> { if (it.isComplete()) it.name.uppercase(Locale.getDefault()) else it.getPosition() }.compare(o1, o2)
            }

            return result
        }
    }
}
