package com.zalvalin.projects.core.task.item

import app.observable.ObservableModel
import app.observable.isModelEqual

/**
 * Base model for tasks components.
 *
 * [id] - task identifier
 * [title] - task name
 * [order] - task order
 * [position] - task position
 * [state] - task state
 * [isPrivate] - task private or not
 */
abstract class TaskItemBase constructor(
    id: Long,
    private val title: CharSequence,
    private val order: Int,
    private val position: Int,
    val state: TaskCheckState,
    private val isPrivate: Boolean
) : ObservableModel(id) {

    fun getOrder() = order

    open fun getTitle(): CharSequence = title

    fun isPrivate() = isPrivate

    open fun canBeCompleted() = state.isUserCanComplete

    open fun getPosition() = position

    override fun isTracked(other: Any): Boolean {
        // Equal only to another TaskItemBase with the same id, title, order, position, private
        // flag and model-equal state; any other type is never tracked.
        if (other is TaskItemBase) return id == other.id
                && title == other.title
                && order == other.order
                && position == other.position
                && state.isModelEqual(other.state)
                && isPrivate == other.isPrivate

        return false
    }
}
