/*
 * Room DAO that reads and writes cached tasks and the rows tied to them: My Day summaries,
 * flattened ordering info, assignees, files, followers, names and tags. Finders that need a
 * variable IN list, a caller-chosen ORDER BY or any number of text filters assemble SQL strings
 * and run them through rawQuery. All other members are Room-annotated. stateFilter supplies the
 * shared status condition for the raw finders. Paging uses SQLite's LIMIT offset,count form
 * throughout.
 */
package app.task.cache

import androidx.annotation.VisibleForTesting
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.sqlite.db.SimpleSQLiteQuery
import app.api.query.joinIds
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.task.BaseTask
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskAssignee
import com.zalvalin.projects.business.entity.task.TaskFile
import com.zalvalin.projects.business.entity.task.TaskFollower
import com.zalvalin.projects.business.entity.task.TaskName
import com.zalvalin.projects.business.entity.task.TaskTag
import com.zalvalin.projects.business.entity.task.filter.FlattenedTaskInfo
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo
import com.zalvalin.projects.data.cache.database.dao.ByIdsLoader
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache
import com.zalvalin.projects.data.cache.database.dao.WhereClauseBuilder
import com.zalvalin.projects.data.cache.database.dao.concatTextFilterWhereClause
import com.zalvalin.projects.data.cache.database.dao.toSimpleSqlQuery

/**
 * Room DAO for cached tasks. The hand-built finders run raw SQL through rawQuery(). Room generates
 * the annotated members.
 */
@Dao
abstract class TaskDao : EntityRelationCache<BaseTask, Task>(), ByIdsLoader<Long, Task> {

    /**
     * The task list ids are inlined into the IN list by joinIds. projectId, offset and limit bind
     * in that order to the three ? placeholders. The join with flattened_tasks_info lets rows be
     * ordered by its displayOrder. Deleted and completed tasks are always left out here. For
     * example, offset 20 and limit 10 return the 21st to 30th rows.
     */
    fun findOrderedByTaskListIds(offset: Int, limit: Int, projectId: Long, includedTaskListIds: Collection<Long>): List<Task> {
        val sqlAsString1 = includedTaskListIds.joinIds()
        val strToFormat = "SELECT * FROM tasks AS t JOIN flattened_tasks_info AS f WHERE t.id=f.taskId AND t.projectId=? AND t.hierarchy_taskListId IN ($sqlAsString1) AND state_status NOT IN ('deleted','completed') ORDER BY f.displayOrder LIMIT ?,?"
        val query = strToFormat
        val argArray = arrayOf(projectId, offset, limit)
        val sqlQuery = SimpleSQLiteQuery(query, argArray)
        return rawQuery(sqlQuery)
    }

    /**
     * Returns personal, unarchived tasks ordered by hierarchy_order. includeCompleted only decides
     * whether completed tasks are kept alongside open ones. Deleted tasks are excluded either way.
     */
    fun findPersonalTasks(offset: Int, limit: Int, includeCompleted: Boolean): List<Task> {
        val str = stateFilter(includeCompleted)
        val personalTasksSQL = """
            SELECT * FROM tasks 
            WHERE state_isPersonal=1
            AND $str
            AND state_isArchived=0
            ORDER BY hierarchy_order LIMIT ?,?
        """
        return rawQuery(personalTasksSQL.toSimpleSqlQuery(offset, limit))
    }

    fun findProjectTasks(offset: Int, limit: Int, projectId: Long, includeCompleted: Boolean, orderClause: String): List<Task> {
        // orderClause is concatenated as raw SQL, so it must be a valid ORDER BY expression list.
        // The trailing space from stateFilter keeps it apart from ORDER BY. Only projectId, offset
        // and limit are bound.
        val query = "SELECT * FROM tasks WHERE projectId=? AND " + stateFilter(includeCompleted) + "ORDER BY " + orderClause + " LIMIT ?,?"
        val argArray = arrayOf(projectId, offset, limit)
        val sqlQuery = SimpleSQLiteQuery(query, argArray)
        val tasks = rawQuery(sqlQuery)
        return tasks
    }

    /**
     * This has the same shape as findProjectTasks. It matches rows whose hierarchy_parentTaskId
     * equals parentTaskId instead of filtering by project.
     */
    fun findSubtasks(offset: Int, limit: Int, parentTaskId: Long, includeCompleted: Boolean, orderClause: String): List<Task> {
        val query = "SELECT * FROM tasks WHERE hierarchy_parentTaskId=? AND " + stateFilter(includeCompleted) + "ORDER BY " + orderClause + " LIMIT ?,?"
        val argArray: Array<Any?> = arrayOf(parentTaskId, offset, limit)
        val sqlQuery = SimpleSQLiteQuery(query, argArray)
        val tasks = rawQuery(sqlQuery)
        return tasks
    }

    fun searchTasks(offset: Int, limit: Int, projectId: Long, includeCompleted: Boolean, includeSubtasks: Boolean, orderClause: String, vararg filterTerms: String): List<Task> {
        // The task_names join is added only when there are filter terms, because only the search
        // clause refers to task_names.name.
        val queryJoinClause = if (filterTerms.isEmpty()) "" else "INNER JOIN task_names ON tasks.id=task_names.id"
        val filterClauseStub = "(task_names.name LIKE '%' || ? || '%')"
        // With includeSubtasks false, only rows whose parent id is 0 are kept. A null clause
        // stands for a condition that does not apply.
        val subtasksClause = if (includeSubtasks) null else "hierarchy_parentTaskId='0'"
        val searchClause = if (filterTerms.isEmpty()) null else concatTextFilterWhereClause(filterTerms, filterClauseStub)
        val statesClause = stateFilter(includeCompleted)
        val projectClause = "hierarchy_taskListId=$projectId"

        val whereClause = WhereClauseBuilder.buildWhereClause(projectClause, subtasksClause, searchClause, statesClause)

        // Each filter term fills exactly one ? in the LIKE stub, so filterTerms alone is the bind
        // array. projectId, offset and limit are inlined as text. For example, offset 40 and limit
        // 20 produce LIMIT 40, 20.
        val query = "SELECT * FROM tasks $queryJoinClause $whereClause ORDER BY $orderClause LIMIT $offset, $limit"
        return rawQuery(SimpleSQLiteQuery(query, filterTerms))
    }

    /**
     * The trailing space matters because findProjectTasks and findSubtasks append ORDER BY
     * straight after this text.
     */
    private fun stateFilter(includeCompleted: Boolean) =
            if (includeCompleted) "state_status NOT IN ('deleted') " else "state_status NOT IN ('deleted','completed') "

    /**
     * This uses Room's default ABORT strategy, so inserting a row whose key already exists fails,
     * unlike the REPLACE saves below.
     */
    @Insert
    abstract fun saveFlattenedTaskInfo(flattenedTasksInfo: List<FlattenedTaskInfo>)

    /**
     * This implements ByIdsLoader. Room expands the collection into the IN list.
     */
    @Query("SELECT * FROM tasks WHERE ID IN (:ids)")
    abstract override fun loadByIds(ids: Collection<Long>): List<Task>

    @VisibleForTesting
    @Query("select Count(*) from tasks")
    abstract fun countAll(): Int

    /**
     * Returns the number of task rows deleted for the project.
     */
    @Query("DELETE FROM tasks WHERE projectId=:projectId")
    abstract fun deleteByProject(projectId: Long): Int

    @VisibleForTesting
    @Query("select Count(*) from tasks where projectId=:projectId")
    abstract fun countByProject(projectId: Long): Int

    @VisibleForTesting
    @Query("select Count(*) from tasks where state_isArchived=0")
    abstract fun countUnarchived(): Int

    @VisibleForTesting
    @Query("select count(*) from tasks where name=:name")
    abstract fun countByName(name: String): Int

    /**
     * Returns null when no summary row matches ownerId.
     */
    @VisibleForTesting
    @Query("SELECT * FROM my_day_task_summary WHERE ownerId=:ownerId")
    abstract fun findMyDayTask(ownerId: Long): MyDayTaskInfo?

    @Query("SELECT * FROM my_day_task_summary LIMIT :limit OFFSET :offset")
    abstract fun findMyDayData(offset: Int, limit: Int): List<MyDayTaskInfo>

    /**
     * With REPLACE, a row whose primary key already exists is overwritten instead of raising a
     * conflict. The save methods that follow behave the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveMyDayTaskInfo(info: MyDayTaskInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAssignees(assignee: Collection<TaskAssignee>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveTaskItems(taskItems: Collection<TaskFile>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveFollowers(followers: Collection<TaskFollower>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveTaskName(taskName: TaskName)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveTags(tags: Collection<TaskTag>)

    /**
     * Counts unarchived tasks of the project that are neither deleted nor completed.
     */
    @Query("SELECT COUNT(*) FROM tasks WHERE projectId=:projectId AND state_isArchived=0 AND state_status NOT IN ('deleted', 'completed')")
    abstract fun countOpenTasks(projectId: Long): Int

    /**
     * Counts unarchived tasks of the project whose status is completed. Deleted and open tasks are
     * not included.
     */
    @Query("SELECT COUNT(*) FROM tasks WHERE projectId=:projectId AND state_isArchived=0 AND state_status IN ('completed')")
    abstract fun countDoneTasks(projectId: Long): Int

    abstract fun countTasksInTaskList(taskListId: Long): Int
    abstract fun countCompletedTasks(projectId: Long): Int
    abstract fun countSubtasks(parentTaskId: Long): Int
    abstract fun countPersonalTasks(userId: Long): Int
    abstract fun countArchivedTasks(projectId: Long): Int
    abstract fun findTags(taskId: Long): List<Tag>
}
