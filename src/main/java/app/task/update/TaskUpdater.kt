package app.task.update

import java.util.Date

/**
 * Per-field task edits, each addressed by task id; completion comes from TaskCompletionSetter.
 * A caller without a task (the task creator's draft) leaves the id out and sends -1.
 */
interface TaskUpdater : TaskCompletionSetter {
    fun setDescription(taskId: Long = -1L, description: CharSequence?)

    fun setStartDueDates(taskId: Long = -1L, startDate: Date?, dueDate: Date?, updateType: String)

    fun setAssignees(taskId: Long = -1L, assigneeIds: List<Long>)

    fun setTags(taskId: Long = -1L, tagIds: List<Long>): Boolean

    fun setTitle(id: Long = -1L, title: CharSequence)

    fun setBoardColumn(taskId: Long = -1L, columnId: Long)

    fun setPriority(taskId: Long = -1L, priority: String)

    fun setPeopleToNotifyIds(taskId: Long = -1L, ids: List<Long>)

    fun setPeopleInPrivacyIds(taskId: Long = -1L, ids: List<Long>)

    // Default-argument helpers: bit 1 of the mask replaces the task id with -1.
    class TaskUpdaterDefaults {
        /**
         * Each helper forwards its arguments unchanged except the task id, and only when handler
         * is null.
         */
        companion object {
            @JvmStatic
            fun setAssignees(taskUpdater: TaskUpdater, taskId: Long, list: List<Long>, mask: Int, handler: Any?) {
                if (handler == null) {
                    // Only the lowest bit of mask is read: with taskId 42, mask 1 or 3 sends -1, while
                    // mask 0 or 2 sends 42.
                    taskUpdater.setAssignees(if ((mask and 1) != 0) -1L else taskId, list)
                } else {
                    // Any non-null handler throws before the updater is called, so nothing is changed.
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAssignees")
                }
            }

            @JvmStatic
            fun setBoardColumn(taskUpdater: TaskUpdater, taskId: Long, columnId: Long, mask: Int, handler: Any?) {
                if (handler == null) {
                    taskUpdater.setBoardColumn(if ((mask and 1) != 0) -1L else taskId, columnId)
                } else {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBoardColumn")
                }
            }

            @JvmStatic
            fun setDescription(taskUpdater: TaskUpdater, taskId: Long, description: CharSequence?, mask: Int, handler: Any?) {
                if (handler == null) {
                    taskUpdater.setDescription(if ((mask and 1) != 0) -1L else taskId, description)
                } else {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDescription")
                }
            }

            @JvmStatic
            fun setPeopleInPrivacyIds(taskUpdater: TaskUpdater, taskId: Long, list: List<Long>, mask: Int, handler: Any?) {
                if (handler == null) {
                    taskUpdater.setPeopleInPrivacyIds(if ((mask and 1) != 0) -1L else taskId, list)
                } else {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPeopleInPrivacyIds")
                }
            }

            @JvmStatic
            fun setPeopleToNotifyIds(taskUpdater: TaskUpdater, taskId: Long, list: List<Long>, mask: Int, handler: Any?) {
                if (handler == null) {
                    taskUpdater.setPeopleToNotifyIds(if ((mask and 1) != 0) -1L else taskId, list)
                } else {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPeopleToNotifyIds")
                }
            }

            @JvmStatic
            fun setPriority(taskUpdater: TaskUpdater, taskId: Long, priority: String, mask: Int, handler: Any?) {
                if (handler == null) {
                    taskUpdater.setPriority(if ((mask and 1) != 0) -1L else taskId, priority)
                } else {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPriority")
                }
            }

            /**
             * Both dates and the time zone id pass through as given; only the id can be replaced.
             */
            @JvmStatic
            fun setStartDueDates(taskUpdater: TaskUpdater, taskId: Long, startDate: Date?, dueDate: Date?, timeZoneId: String, mask: Int, handler: Any?) {
                if (handler == null) {
                    taskUpdater.setStartDueDates(if ((mask and 1) != 0) -1L else taskId, startDate, dueDate, timeZoneId)
                } else {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStartDueDates")
                }
            }

            /**
             * The only helper that returns a value: the updater's own boolean result.
             */
            @JvmStatic
            fun setTags(taskUpdater: TaskUpdater, taskId: Long, list: List<Long>, mask: Int, handler: Any?): Boolean {
                if (handler == null) {
                    return taskUpdater.setTags(if ((mask and 1) != 0) -1L else taskId, list)
                }
                // Reached only when handler is non-null, since the null case has already returned.
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTags")
            }

            @JvmStatic
            fun setTitle(taskUpdater: TaskUpdater, taskId: Long, title: CharSequence, mask: Int, handler: Any?) {
                if (handler == null) {
                    taskUpdater.setTitle(if ((mask and 1) != 0) -1L else taskId, title)
                } else {
                    throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTitle")
                }
            }
        }
    }
}
