package app.task.cache

import app.board.card.cache.BoardCardDao
import app.board.column.dao.BoardColumnCache
import app.company.cache.CompanyCache
import app.file.cache.ProjectsFileCache
import app.people.dao.PersonInfoDao
import app.project.dao.ProjectDao
import app.tag.local.TagDatabaseCache
import app.tasklist.cache.TaskListDao
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageCache
import java.util.concurrent.Callable
import task.FlattenedTaskParams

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
}
