/*
 * Extends BaseTask with display names, people and file ids, and derives convenience values from
 * the state, timeInfo, hierarchy and permissions objects it receives. Status flags and permission
 * checks just read those objects, while defaultDueDate and defaultStartDate fall back to the
 * current time when dates are missing. Tags and files start empty and are assigned after
 * construction. The companion holds the id validity rule that isSubTask relies on.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.task.detail.TaskDetails
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy
import com.zalvalin.projects.business.entity.task.detail.TaskPermissions
import com.zalvalin.projects.business.entity.task.detail.TaskState
import com.zalvalin.projects.business.entity.task.detail.TaskTimeInfo
import java.util.Calendar
import java.util.Date

@Keep
open class Task(
    id: Long,
    projectId: Long,
    details: TaskDetails,
    state: TaskState,
    timeInfo: TaskTimeInfo,
    hierarchy: TaskHierarchy,
    permissions: TaskPermissions,
    val name: String,
    val parentTaskName: String?,
    val taskListName: String,
    val projectName: String,
    override val assigneesIds: List<Long>,
    val followersIds: List<Long>,
    val fileIds: List<Long>,
    val createdByInfo: PersonInfo,
    val boardColumn: BoardColumnInfo?
) : BaseTask(id, projectId, details, state, timeInfo, hierarchy, permissions), TaskInfo,
    HasLinkPath {

    /**
     * These three are read once at construction, unlike the getters below, which consult state,
     * permissions and timeInfo on every access.
     */
    val taskListId: Long = hierarchy.taskListId
    val parentTaskId: Long = hierarchy.parentTaskId
    override val lastModifiedAt: String = state.dateChanged

    /*
     * Tags and files are set after construction, so they are volatile
     * to make changes visible across threads without synchronization.
     */

    @Volatile
    var tags: List<Tag> = emptyList()

    @Volatile
    var files: List<ProjectsFileInfo> = emptyList()

    override val isArchived: Boolean
        get() = state.isArchived

    override val isCompleted: Boolean
        get() = state.isCompleted

    override val isDeleted: Boolean
        get() = state.isDeleted

    override val isPrivate: Boolean
        get() = permissions.isPrivate

    fun canEdit(): Boolean {
        return permissions.canEdit
    }

    val dueDate: Date?
        get() {
            return timeInfo.dueDateObject
        }

    val startDate: Date?
        get() {
            return timeInfo.startDateObject
        }

    /**
     * The due date if set, otherwise the day after the start date, otherwise now.
     */
    val defaultDueDate: Date
        get() {
            val dueDate = dueDate
            if (dueDate != null) {
                return dueDate
            } else if (timeInfo.startDate == null) {
                return Date()
            }
            val startDate = startDate
            if (startDate != null) {
                // Calendar uses the default time zone, and adding to DAY_OF_MONTH rolls into the
                // next month. For example, a start of 10:00 on the last day of a month gives 10:00
                // on the first day of the next month.
                val calendar = Calendar.getInstance()
                calendar.time = startDate
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                return calendar.time
            }
            return Date()
        }

    /**
     * The start date if set, otherwise now.
     */
    val defaultStartDate: Date
        get() {
            return startDate ?: Date()
        }

    fun isActive(): Boolean {
        return state.isActive
    }

    /**
     * Requires zero active subtasks and no block. For example, one active subtask makes this false
     * whatever the permissions say.
     */
    fun isCompletable(): Boolean {
        return hierarchy.activeSubTasksCount == 0 && !hierarchy.isBlocked
    }

    fun isPersonal(): Boolean {
        return state.isPersonal
    }

    /**
     * A parent id of 0 or -1 means no parent, so top-level tasks return false.
     */
    fun isSubTask(): Boolean {
        return isValidTaskId(hierarchy.parentTaskId)
    }

    /**
     * Combines the permission flag with isCompletable, so a user with completion rights still
     * cannot complete a blocked task.
     */
    fun userCanComplete(): Boolean {
        return permissions.canComplete && isCompletable()
    }

    /**
     * Relative path built from the id; for example, id 42 gives tasks/42.
     */
    override val linkPath: String
        get() {
            return "tasks/$id"
        }

    companion object {
        const val DEFAULT_TASK_ID = -2L

        /**
         * Only null, 0 and -1 are rejected; any other value, including other negatives, counts as
         * valid.
         */
        fun isValidId(taskId: Long?): Boolean {
            return taskId != null && taskId != -1L && taskId != 0L
        }

        fun isValidTaskId(taskId: Long): Boolean {
            return isValidId(taskId)
        }

        /**
         * True when either date is missing or the two are equal; false only when the start is
         * strictly after the due date.
         */
        fun isNotAfter(startDate: Date?, dueDate: Date?): Boolean {
            return startDate == null || dueDate == null || !startDate.after(dueDate)
        }
    }
}
