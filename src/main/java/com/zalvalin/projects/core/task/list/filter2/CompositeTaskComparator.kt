/*
 * Sorts task items by handing every comparison to one of three injected comparators, picked from
 * two boolean flags: retained order wins over completed-task order, which wins over the default.
 * Each flag is a delegated property whose observer re-runs the selection only when its value
 * really changes. The init block makes the first selection after both flags exist, so compare
 * never meets an unset comparator. Resetting the retained order and feeding it keys go through
 * this class, which forwards both to the retained comparator.
 */
package com.zalvalin.projects.core.task.list.filter2

import app.cache.holder.KeyCounter
import com.zalvalin.projects.core.ordering.IdOrderComparator
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.sort.factory.TaskComparators
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CompositeTaskComparator(
    private val defaultComparator: Comparator<in TaskItem>,
    private val completedTasksComparator: Comparator<in TaskItem>,
    private val retainedOrderComparator: IdOrderComparator<in TaskItem>
) : Comparator<TaskItem>,
    KeyCounter<Long> {

    /**
     * Volatile so a comparator swapped in by a flag change on one thread is seen by compare on
     * another.
     */
    @Volatile
    private lateinit var comparator: Comparator<in TaskItem>

    /**
     * In the default wiring the subtask comparator serves as the default and the task comparator
     * as the completed-task one.
     */
    constructor() : this(
        TaskComparators.subtaskComparator(),
        TaskComparators.taskComparator(),
        IdOrderComparator()
    )

    var showCompletedTasks: Boolean by ShowCompletedObserver(false, this)

    var shouldUseRetainedOrder: Boolean by RetainedOrderObserver(false, this)

    init {
        updateComparator()
    }

    private fun updateComparator() {
        this.comparator = when {
            shouldUseRetainedOrder -> retainedOrderComparator
            showCompletedTasks -> completedTasksComparator
            else -> defaultComparator
        }
    }

    override fun compare(item1: TaskItem, item2: TaskItem): Int {
        return comparator.compare(item1, item2)
    }

    fun resetRetainedOrder() {
        retainedOrderComparator.clearOrder()
    }

    override fun countKeys(orderMap: Map<Long, Int>) {
        retainedOrderComparator.countKeys(orderMap)
    }

    private class ShowCompletedObserver(
        initialValue: Boolean,
        private val receiver: CompositeTaskComparator
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue == newValue) return

            receiver.updateComparator()
        }

    }

    private class RetainedOrderObserver(
        initialValue: Boolean,
        private val receiver: CompositeTaskComparator
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue == newValue) return

            receiver.updateComparator()
        }

    }

}
