package com.zalvalin.projects.core.tasklist.model

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.tasklist.TaskList

class TaskListItemProcessor(private val converter: TaskListConverter) : SimpleModelCache<TaskList, TaskListItem>(converter) {

    /**
     * Volatile so a change made on one thread is seen by later transformResult calls on another.
     */
    @Volatile
    private var showAllTasks = true

    override fun transformResult(l: Long, uiModels: List<TaskListItem>?): List<TaskListItem>? {
        val result = (uiModels ?: return null).toMutableList()

        // The all-tasks entry is added only when real lists exist, so an empty result stays empty.
        if (showAllTasks && result.isNotEmpty()) {
            result.add(0, converter.createAllTasksItem())
        }

        return result
    }

    fun setAllTasksVisible(value: Boolean) {
        showAllTasks = value
    }
}
