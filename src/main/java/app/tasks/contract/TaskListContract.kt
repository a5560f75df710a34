/*
 * Declares what a paged task list presenter offers: the loading, completion, assignee, sync and
 * project-id roles it inherits, plus a chosen sort order and a flattened view. SortOrder pairs
 * each option with a request key, a direction and whether it can be flattened. TaskListener
 * receives both pages and single tasks, and TaskSelectionListener adds key counting and filter
 * actions on top.
 */
package app.tasks.contract

import app.cache.holder.KeyCounter
import app.cache.sync.FilterActions
import app.cache.sync.SyncControl
import app.interactor.params.DataParams
import app.paging.listener.DataListener
import app.pagination.LoadableData
import app.task.update.AssigneeListener
import app.task.update.TaskCompletionSetter
import com.zalvalin.projects.business.entity.task.TaskInfo
import project.details.ProjectIdentified

interface TaskListContract<TasksPageType, TaskType : TaskInfo,
        Listener : TaskListContract.TaskListener<TasksPageType, TaskType>>
    : LoadableData<TasksPageType, Listener>, TaskCompletionSetter,
    AssigneeListener, TaskLoadingState, SyncControl, ProjectIdentified {

    var sortOption: SortOrder

    fun getSortOptions(): List<SortOrder>

    fun setFlattened(checked: Boolean)

    fun getDefaultSortOption(): SortOrder

    enum class SortOrder constructor(
        val key: String,
        val order: String,
        val flattenable: Boolean
    ) {
        USER_MANUAL_ORDER("manual", "ASC", false),
        FLATTENED_TASK_LIST_MANUAL("flattenedtasklist", "RETAINED", true),
        ACTIVE_FIRST("active", "ASC", false),
        PRIORITY("priority", "DESC", true),
        /**
         * Keys can repeat: both due-date options send "duedate" and differ only in direction.
         */
        DUE_DATE_NEWEST_FIRST("duedate", "DESC", true),
        DUE_DATE_OLDEST_FIRST("duedate", "ASC", true),
        START_DATE_OLDEST_FIRST("startdate", "DESC", false);

        /**
         * Ids follow declaration order, so PRIORITY is 3, and moving a constant changes the ids of
         * those after it.
         */
        val id = this.ordinal.toLong()

        /**
         * The two orders the user sets by hand.
         */
        fun isManual() = this == USER_MANUAL_ORDER || this == FLATTENED_TASK_LIST_MANUAL

        companion object {

            /**
             * Inverse of id for valid indexes: fromIndex(3) is PRIORITY, and an index outside 0 to
             * 6 throws ArrayIndexOutOfBoundsException.
             */
            fun fromIndex(index: Int): SortOrder {
                return SortOrder.values()[index]
            }
        }
    }

    interface TaskListener<TasksPageType, TaskType : TaskInfo> :
        DataListener<TasksPageType>, app.cache.holder.DataListener<TaskType> {

        fun onTaskUpdated(task: TaskType, opt: DataParams)

        fun onTasksLoaded()
    }


    interface TaskSelectionListener<TasksPageType, TaskType : TaskInfo>
        : TaskListener<TasksPageType, TaskType>,
        KeyCounter<Long>, FilterActions
}
