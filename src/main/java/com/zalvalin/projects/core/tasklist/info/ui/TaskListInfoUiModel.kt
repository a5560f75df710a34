/*
 * UI model for the task list info screen, keyed by the list id.
 */
package com.zalvalin.projects.core.tasklist.info.ui

import com.zalvalin.projects.core.content.RichText
import app.observable.ObservableModel
import app.observable.isModelEqual

class TaskListInfoUiModel(
        id: Long,
        val title: String,
        val description: RichText
) : ObservableModel(id) {

    val hasDescription: Boolean
        get() = description.getRaw().length > 0

    override fun isTracked(other: Any): Boolean {
        // The id is not compared here. Only the title and the rendered description decide
        // equality.
        return other is TaskListInfoUiModel
                && title == other.title && description.isModelEqual(other.description)
    }
}
