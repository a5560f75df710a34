/*
 * Declares database access for task lists. The abstract methods cover paging, reminders, info rows
 * and change counts, while queryPage builds a filtered, sorted page as raw SQL. Base entity
 * handling comes from EntityRelationCache, and listRelations is refused here with
 * UnsupportedOperationException.
 */
package app.tasklist.cache

import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListDefaultReminderInfo
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache
import com.zalvalin.projects.data.cache.database.dao.WhereClauseBuilder
import com.zalvalin.projects.data.cache.database.dao.concatTextFilterWhereClause
import com.zalvalin.projects.data.cache.database.dao.inClause

abstract class TaskListDao : EntityRelationCache<TaskList, TaskList>() {
    override fun listRelations(): List<TaskList> {
        throw UnsupportedOperationException()
    }

    abstract fun deleteAll()

    abstract fun getPage(
        offset: Int, limit: Int, projectId: Long, status: List<String?>?
    ): List<TaskList>

    // Completed lists sort last and by name, the others by position.
    fun queryPage(
        offset: Int,
        limit: Int,
        projectId: Long,
        status: List<String?>,
        vararg filterTerms: String?
    ): List<TaskList> {
        // Null statuses are dropped before the IN clause on the status column is built.
        val statusFilterClause = status.filterNotNull().inClause("status")
        val textFilterClause =
            concatTextFilterWhereClause(filterTerms, "(name || ' ' || description LIKE '%' || ? || '%')")
        // projectId is written into the SQL as a number, and only the filter terms are bound as
        // arguments, filling the ? placeholders of the text clause in order. status='completed'
        // yields 0 or 1, so open lists come first, and each CASE gives NULL for the other group,
        // so position and UPPER(name) never mix. LIMIT 40,20 skips 40 rows and returns up to 20.
        val selectQuery = """SELECT * FROM task_lists ${
            WhereClauseBuilder.buildWhereClause(
                "projectId=${projectId}", statusFilterClause, textFilterClause
            )
        } 
            ORDER BY status='completed', 
            CASE WHEN status <> 'completed' THEN position END, 
            CASE WHEN status == 'completed' THEN UPPER(name) END
             LIMIT $offset,$limit"""

        return rawQuery(SimpleSQLiteQuery(selectQuery, filterTerms))
    }

    abstract fun getTaskListsInfo(projectId: Long): List<TaskListInfo>

    abstract fun getTaskListInfos(taskListIds: Collection<Long>?): List<TaskListInfo>?

    abstract fun deleteReminders(taskListId: Long)

    abstract fun insertReminders(reminders: List<TaskListDefaultReminderInfo>)

    abstract fun getReminders(taskListId: Long): List<TaskListDefaultReminderInfo>?

    abstract fun upsertInfo(info: TaskListInfo?)

    abstract fun upsertInfos(infos: List<TaskListInfo?>?)

    abstract fun deleteInfo(taskListId: Long)

    abstract fun countChangedBefore(projectId: Long, changedBefore: String?): Int
}
