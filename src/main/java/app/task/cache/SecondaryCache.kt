package app.task.cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.cache.disk.QueryStore
import app.paging.computeOffset
import com.zalvalin.projects.business.entity.project.ProjectInfo
import com.zalvalin.projects.business.entity.task.TaskAssignee
import com.zalvalin.projects.business.entity.task.TaskFile
import com.zalvalin.projects.business.entity.task.TaskFollower
import com.zalvalin.projects.business.entity.task.TaskName
import com.zalvalin.projects.business.entity.task.TaskTag
import com.zalvalin.projects.business.entity.task.filter.FlattenedTaskInfo
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import task.TaskParams
import app.board.card.cache.BoardCardDao
import app.board.column.dao.BoardColumnCache
import app.company.cache.CompanyCache
import app.file.cache.ProjectsFileCache
import app.people.dao.PersonInfoDao
import app.project.dao.ProjectDao
import app.tag.local.TagDatabaseCache
import app.tasklist.cache.TaskListDao
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.project.ProjectCompany
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageCache
import java.util.concurrent.Callable
import task.FlattenedTaskParams
import task.GlobalTaskParams

/**
 * The task store of ProjectsCacheDatabase: reads pages of tasks through its DAOs.
 */
class SecondaryCache(
    private val projectsDb: ProjectsCacheDatabase,
    val taskDao: TaskDao,
    private val projectDao: ProjectDao,
    val taskListDao: TaskListDao,
    private val companyCache: CompanyCache,
    private val tagDao: TagDatabaseCache,
    private val boardColumnDao: BoardColumnCache,
    private val boardCardDao: BoardCardDao,
    private val personInfoDao: PersonInfoDao,
    private val entityPageCache: EntityPageCache<Task>,
    private val filesSecondaryCache: ProjectsFileCache
) : QueryStore<Long, Task, TaskParams> {

    /**
     * Runs a read of tasks in one transaction, so the rows it reads belong together.
     */
    fun loadCached(loader: Callable<List<Task>>): List<Task>? =
        projectsDb.runInTransaction(loader)

    /**
     * The stored task under its id, as a board card reads its task back; null when none is stored.
     */
    operator fun get(taskId: Long): Task? = taskDao.getById(taskId)

    /**
     * Stores a board card's task with the rows [get] reads it back with; the task carries its own id.
     */
    fun put(taskId: Long, task: Task) = storeTasks(listOf(task))

    /**
     * The cached page of a project's tasks for the params.
     */
    fun pageFor(params: FlattenedTaskParams): TaskPage =
        TaskSummaryCallable(params, this).call()

    /** The stored task with the tags [storeTasks] stored beside it. */
    override fun read(key: Long): Task? = taskDao.getById(key)?.also { it.tags = taskDao.findTags(key) }

    override fun contains(key: Long): Boolean = taskDao.getById(key) != null

    override fun write(key: Long, entry: Task) = storeTasks(listOf(entry))

    override fun readAll(): List<Task> = taskDao.listRelations()

    override fun writeAll(entities: Collection<Task>) = storeTasks(entities)

    override fun clear() {
        taskDao.clear()
    }

    /**
     * The page stored for the params by [cacheTasksForParams], in its stored order.
     */
    override fun query(params: TaskParams): List<Task> = entityPageCache.getPage(taskOrder(params))

    /**
     * Stores a loaded page of tasks and its order for the params.
     */
    fun cacheTasksForParams(params: TaskParams, tasks: List<Task>) {
        projectsDb.runInTransaction {
            storeTasks(tasks)
            entityPageCache.saveOrder(taskOrder(params), tasks)
        }
    }

    /**
     * Stores a page of a project's flattened tasks with their display order and task lists, as
     * [pageFor] reads it back.
     */
    fun cacheFlattenedTask(page: TaskPage, params: FlattenedTaskParams) {
        val offset = computeOffset(params)
        projectsDb.runInTransaction {
            storeTasks(page.tasks)
            page.tasks.forEach { deleteRows("flattened_tasks_info", "taskId", it.id) }
            taskDao.saveFlattenedTaskInfo(page.tasks.mapIndexed { index, task ->
                FlattenedTaskInfo(task.id, task.taskListId, params.projectId, offset + index)
            })
        }
    }

    fun removeTaskAssignee(userId: Long): Int = deleteRows("task_assignees", "personId", userId)

    fun removeTaskFollower(userId: Long): Int = deleteRows("task_followers", "personId", userId)

    /**
     * Takes the stored tasks out of a deleted board column; returns how many were in it.
     */
    fun removeTaskBoardColumn(boardColumnId: Long): Int =
        projectsDb.openHelper.writableDatabase.update("tasks", SQLiteDatabase.CONFLICT_NONE,
            ContentValues().apply { put("state_boardColumnId", 0L) }, "state_boardColumnId=?", arrayOf<Any>(boardColumnId))

    /**
     * Drops the stored orders of a user's global task pages in a project.
     */
    fun clearOrderingForUser(userId: Long, projectId: Long): Boolean {
        entityPageCache.invalidateOrder(app.filters2.FilterType.GLOBAL_TASK, projectId, userId)
        return true
    }

    /**
     * Drops the stored orders of a project's task pages.
     */
    fun clearOrderingForProject(projectId: Long): Boolean {
        entityPageCache.invalidateEntity(app.filters2.FilterType.TASK, projectId)
        return true
    }

    /**
     * Writes each task row with the rows it is read back with: its name, task list, project,
     * creator, its tags, and its assignees, followers, files and tags in place of the stored ones.
     */
    private fun storeTasks(tasks: Collection<Task>) {
        projectsDb.runInTransaction {
            tasks.forEach { task ->
                taskDao.insert(task)
                taskDao.saveTaskName(TaskName(task.id, task.name))
                taskListDao.upsertInfo(TaskListInfo(task.taskListId, task.projectId, task.taskListName))
                projectDao.insertProjectInfo(ProjectInfo(task.projectId, task.projectName))
                personInfoDao.insert(task.createdByInfo)
                listOf("task_assignees", "task_followers", "task_files", "task_tags").forEach { deleteRows(it, "taskId", task.id) }
                taskDao.saveAssignees(task.assigneesIds.map { TaskAssignee(task.id, it) })
                taskDao.saveFollowers(task.followersIds.map { TaskFollower(task.id, it) })
                taskDao.saveTaskItems(task.fileIds.map { TaskFile(task.id, it) })
                tagDao.insertAllIfAbsent(task.tags)
                taskDao.saveTags(task.tags.map { TaskTag(task.id, it.id) })
            }
        }
    }

    private fun deleteRows(table: String, column: String, id: Long): Int =
        projectsDb.openHelper.writableDatabase.delete(table, "$column=?", arrayOf<Any>(id))

    /**
     * A page of tasks is ordered per project and per parent (the parent task, else the task list),
     * one order per sort, section, filter and search.
     */
    private fun taskOrder(params: TaskParams) = data.access.params.PagedEntityParams(
        params.projectId,
        if (params.parentTaskId > 0) params.parentTaskId else params.taskListId,
        listOf(params.orderBy, params.orderMode, params.section, params.filterParams, params.searchText,
            params.isPersonalTasks).joinToString(":"),
        app.filters2.FilterType.TASK,
        params.page,
        params.pageSize,
    )

    /**
     * Drops the cached tasks of a task list, when the list itself leaves the cache.
     */
    fun evict(taskListId: Long) {
        projectsDb.openHelper.writableDatabase.execSQL(
            "DELETE FROM tasks WHERE hierarchy_taskListId=?", arrayOf<Any>(taskListId)
        )
    }

    /**
     * The stored global task: the task row with its project's company; null when either is not stored.
     */
    fun cachedTask(taskId: Long): GlobalTask? {
        val task = taskDao.getById(taskId) ?: return null
        return companyOf(task.projectId)?.let { GlobalTask(task, it) }
    }

    /**
     * The page of global tasks stored for the params, in the order it was stored.
     */
    fun cachedTasks(params: GlobalTaskParams): List<GlobalTask> =
        entityPageCache.getPage(globalTaskPage(params))
            .mapNotNull { task -> companyOf(task.projectId)?.let { GlobalTask(task, it) } }

    /**
     * Stores a global task's rows and its project's company.
     */
    fun storeGlobalTask(globalTask: GlobalTask) {
        projectsDb.runInTransaction {
            storeTasks(listOf(globalTask.task))
            companyCache.insert(globalTask.companyInfo)
            projectDao.insertProjectCompany(ProjectCompany(globalTask.task.projectId, globalTask.companyInfo.companyId))
        }
    }

    /**
     * Stores a page of global tasks and their order for the params. Without force a page whose order
     * is already stored keeps it.
     */
    fun cacheTelnoFen(items: List<GlobalTask>, params: GlobalTaskParams, force: Boolean) {
        projectsDb.runInTransaction {
            items.forEach(::storeGlobalTask)
            val page = globalTaskPage(params)
            if (force || entityPageCache.getPage(page).isEmpty()) {
                entityPageCache.saveOrder(page, items.map(GlobalTask::task))
            }
        }
    }

    fun getMyDayTaskInfo(taskId: Long): MyDayTaskInfo? = taskDao.findMyDayTask(taskId)

    /**
     * The stored task with its My Day row; null when either is not stored.
     */
    fun getMyDayTask(taskId: Long): MyDayTask? {
        val task = taskDao.getById(taskId) ?: return null
        val info = taskDao.findMyDayTask(taskId) ?: return null
        return MyDayTask(task).apply { additionalInfo = info }
    }

    /**
     * The stored My Day tasks of the params' page, in their display order.
     */
    fun getMyDayTasks(params: GlobalTaskParams): List<MyDayTask>? {
        val infos = taskDao.findMyDayData(computeOffset(params), params.pageSize)
        val tasksById = taskDao.loadByIds(infos.map(MyDayTaskInfo::taskId)).associateBy(Task::id)
        return infos.mapNotNull { info -> tasksById[info.taskId]?.let { MyDayTask(it).apply { additionalInfo = info } } }
    }

    /**
     * Stores the My Day tasks with their My Day rows, in place of the rows stored before.
     */
    fun cacheMyDayTasks(entries: List<MyDayTask>) {
        projectsDb.runInTransaction {
            projectsDb.openHelper.writableDatabase.execSQL("DELETE FROM my_day_tasks_info")
            storeTasks(entries)
            entries.forEach { taskDao.saveMyDayTaskInfo(it.additionalInfo) }
        }
    }

    /**
     * The number of stored My Day rows changed after the given date.
     */
    fun countUpdatedAfter(updatedAfter: String): Int =
        projectsDb.query("SELECT COUNT(*) FROM my_day_tasks_info WHERE dateChanged > ?", arrayOf<Any>(updatedAfter)).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    private fun companyOf(projectId: Long): CompanyInfo? =
        projectsDb.query("SELECT companyId FROM project_company WHERE projectId=?", arrayOf<Any>(projectId)).use {
            if (it.moveToFirst()) companyCache.getById(it.getLong(0)) else null
        }

    /**
     * The stored order of a global task page: per user (parent) and project, one order per sort and
     * filter.
     */
    private fun globalTaskPage(params: GlobalTaskParams) = data.access.params.PagedEntityParams(
        params.projectId,
        params.userId,
        listOf(params.orderBy, params.orderMode, params.filter, params.searchText, params.includeString,
            params.isIncludeSubtasks, params.includeTodaysTasks, params.useStartDatesForTodaysTasks).joinToString(":"),
        app.filters2.FilterType.GLOBAL_TASK,
        params.page,
        params.pageSize,
    )
}
