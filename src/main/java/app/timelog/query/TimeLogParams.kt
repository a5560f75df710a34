/*
 * Describes a page of time-log entries scoped to a project, a task, or both, with an optional
 * user, a date range and a sort order. The init block checks these scopes when the object is
 * built, using the validity checks of Project, Task and Person. Equality and hashing cover all
 * nine properties.
 */
package app.timelog.query

import app.cache.key2.PageKey
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task

class TimeLogParams(
    val page: Int,
    val pageSize: Int,
    val projectId: Long = -1L,
    val taskId: Long = -1L,
    val userId: Long = -1L,
    val fromDate: String? = null,
    val toDate: String? = null,
    val orderBy: String = "date",
    val orderMode: String = "DESC"
) : PageKey(page, pageSize) {

    /**
     * At least one of the project id or the task id must pass its validity check, or require
     * throws IllegalArgumentException.
     */
    init {
        require(hasProjectId() || hasTaskId()) {
            "No valid projectId ($projectId) or taskId ($taskId) specified."
        }
        // A user filter is only allowed together with a project. For example, a valid userId
        // combined with only a taskId fails this check even though the first check passed.
        if (hasUserId()) {
            require(hasProjectId()) { "A project must be specified for userId: $userId" }
        }
    }

    fun hasProjectId(): Boolean = Project.isValidId(projectId)

    fun hasUserId(): Boolean = Person.isValidId(userId)

    fun hasTaskId(): Boolean = Task.isValidId(taskId)

    /**
     * Sort fields and date bounds take part, so the same scope with a different orderMode counts
     * as a different request.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeLogParams) return false
        return page == other.page && pageSize == other.pageSize && projectId == other.projectId &&
            taskId == other.taskId && userId == other.userId && fromDate == other.fromDate &&
            toDate == other.toDate && orderBy == other.orderBy && orderMode == other.orderMode
    }

    override fun hashCode(): Int {
        var result = page
        result = 31 * result + pageSize
        result = 31 * result + projectId.hashCode()
        result = 31 * result + taskId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (fromDate?.hashCode() ?: 0)
        result = 31 * result + (toDate?.hashCode() ?: 0)
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + orderMode.hashCode()
        return result
    }

    override fun toString(): String =
        "TimeLogParams(page=$page, pageSize=$pageSize, projectId=$projectId, taskId=$taskId, " +
            "userId=$userId, fromDate=$fromDate, toDate=$toDate, orderBy=$orderBy, orderMode=$orderMode)"
}
