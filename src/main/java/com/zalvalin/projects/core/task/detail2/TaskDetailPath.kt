package com.zalvalin.projects.core.task.detail2

import app.observable.ObservableModel

/**
 * Model for the path for a task.
 */
class TaskDetailPath(
    /** Name of the project that this task is part of. */
    val projectName: CharSequence, /** Name of the task list of the task on this project. */
    val taskListName: CharSequence, /** Optional sub title for the task list name to display. */
    val subtitle: CharSequence?
) : ObservableModel(-972395L) {

  /** Check if this item is equal to a previous item. */
  override fun isTracked(other: Any): Boolean {
    // Two paths match only when the id and all three names match. A null subtitle equals only
    // another null subtitle.
    return other is TaskDetailPath && id == other.id &&
        projectName == other.projectName &&
        taskListName == other.taskListName &&
        subtitle == other.subtitle
  }

  /** Flag to test if there is no subtitle in this item. */
  fun isSubtitleEmpty(): Boolean {
    return !hasSubtitle()
  }

  /** Flag to test if there is a subtitle in this item. */
  fun hasSubtitle(): Boolean {
    // A null or blank (whitespace-only) subtitle counts as no subtitle.
    return subtitle?.isNotBlank() ?: false
  }
}
