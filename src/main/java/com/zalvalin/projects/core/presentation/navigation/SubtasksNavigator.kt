package com.zalvalin.projects.core.presentation.navigation

/**
 * A screen that can open the subtasks of a task.
 */
interface SubtasksNavigator {

    fun openSubtasks(parentTaskId: Long, projectId: Long)
}
