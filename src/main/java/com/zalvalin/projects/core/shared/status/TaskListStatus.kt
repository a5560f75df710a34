package com.zalvalin.projects.core.shared.status

/** The status a project's task list is shown with; the task list screen's switch tells only DEFAULT apart. */
enum class TaskListStatus {
    DEFAULT,
}
