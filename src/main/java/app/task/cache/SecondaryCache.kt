package app.task.cache

import app.board.card.cache.BoardCardDao
import app.board.column.dao.BoardColumnCache
import app.company.cache.CompanyCache
import app.file.cache.ProjectsFileCache
import app.people.dao.PersonInfoDao
import app.project.dao.ProjectDao
import app.tag.local.TagDatabaseCache
import app.tasklist.cache.TaskListDao
import app.filters2.FilterType
import app.paging.computeOffset
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.project.ProjectCompany
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageCache
import data.access.params.PagedEntityParams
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
) {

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
     * Stores a board card's task row; the row carries its own id.
     */
    fun put(taskId: Long, task: Task) {
        taskDao.insert(task)
    }

    /**
     * The cached page of a project's tasks for the params.
     */
    fun pageFor(params: FlattenedTaskParams): TaskPage =
        TaskSummaryCallable(params, this).call()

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
     * Stores a global task's row and its project's company.
     */
    fun storeGlobalTask(globalTask: GlobalTask) {
        projectsDb.runInTransaction {
            taskDao.insert(globalTask.task)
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
     * Stores the My Day tasks with their My Day rows.
     */
    fun cacheMyDayTasks(entries: List<MyDayTask>) {
        projectsDb.runInTransaction {
            entries.forEach {
                taskDao.insert(it)
                taskDao.saveMyDayTaskInfo(it.additionalInfo)
            }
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
    private fun globalTaskPage(params: GlobalTaskParams) = PagedEntityParams(
        params.projectId,
        params.userId,
        listOf(params.orderBy, params.orderMode, params.filter, params.searchText, params.includeString,
            params.isIncludeSubtasks, params.includeTodaysTasks, params.useStartDatesForTodaysTasks).joinToString(":"),
        FilterType.GLOBAL_TASK,
        params.page,
        params.pageSize,
    )
}
