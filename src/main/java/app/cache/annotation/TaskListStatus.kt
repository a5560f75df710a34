package app.cache.annotation

import app.tasklist.query.TaskListParams

/**
 * The status filter of a task lists request, one of [TaskListParams.StatusFilter]'s values.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TaskListStatus {
    companion object {
        /**
         * The status sent for a filter the task lists API does not take: every list, the default
         * of [TaskListParams].
         */
        fun defaultQueryParam(): String = TaskListParams.StatusFilter.ALL
    }
}
