/*
 * Caches task lists in the local projects database and attaches their related data. The inherited
 * SyncRepository handles base rows, while the loadRelations and insertRelated overrides supply
 * reminders and a TaskListInfo row for a single list. Page reads derive an offset from the params,
 * resolve the status filter into a list of statuses and run the DAO query inside runQuery.
 * Clearing and deleting also reach the milestone DAO and the tasks secondary cache.
 */
package app.tasklist.cache

import app.cache.loader2.MultiKeyCacheLoader
import app.di.store.milestone.MilestoneDao
import app.paging.computeOffset
import app.task.cache.SecondaryCache
import app.tasklist.query.TaskListParams
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListDefaultReminderInfo
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository

/**
 * Task list store: base rows go through SyncRepository, while infos and reminders go through the
 * DAO.
 */
class TaskListCache(
    projectsDb: ProjectsCacheDatabase,
    private val taskListsDao: TaskListDao,
    private val milestonesDao: MilestoneDao,
    private val tasksSecondaryCache: SecondaryCache
) : SyncRepository<Long, TaskList, TaskList>(projectsDb, taskListsDao),
    MultiKeyCacheLoader<Long, TaskList, TaskListParams> {

    /**
     * The base store is cleared before the DAO tables, and the milestones are emptied too whenever
     * task lists are cleared.
     */
    override fun clear() {
        super.clear()
        clearAll()
    }

    private fun clearAll() {
        taskListsDao.deleteAll()
        milestonesDao.clear()
    }

    /**
     * Related data goes before the base row, so the secondary tasks cache entry and the info row
     * for this id are removed even if super.delete returns false.
     */
    override fun delete(taskListId: Long): Boolean {
        evictTaskList(taskListId)
        return super.delete(taskListId)
    }

    private fun evictTaskList(taskListId: Long) {
        tasksSecondaryCache.evict(taskListId)
        taskListsDao.deleteInfo(taskListId)
        milestonesDao.countOpen(taskListId)
    }

    fun countChangedBefore(projectId: Long, changedBefore: String?): Int {
        return taskListsDao.countChangedBefore(projectId, changedBefore)
    }

    /**
     * Queries a page of task lists whose name or description matches the filter terms.
     */
    override fun loadAll(params: TaskListParams, vararg filterTerms: String): List<TaskList> {
        // Each page holds at most pageSize rows, starting at the offset that computeOffset derives
        // from the params.
        val offset: Int = computeOffset(params)
        val limit = params.pageSize

        val statusFilters = TaskListParams.StatusFilter.resolveStatuses(params.status)

        // Unlike query(), this path passes the filter terms on, so rows must also match them on
        // name and description.
        return runQuery {
            taskListsDao.queryPage(
                offset, limit, params.projectId, statusFilters, *filterTerms
            )
        }
    }

    override fun query(requestParams: TaskListParams): List<TaskList> {
        val offset: Int = computeOffset(requestParams)
        val limit = requestParams.pageSize

        val statusFilters = TaskListParams.StatusFilter.resolveStatuses(requestParams.status)

        return runQuery {
            taskListsDao.getPage(
                offset, limit, requestParams.projectId, statusFilters
            )
        }
    }

    /**
     * Fills remindersInfo only when the list has defaults info, turning a null from the DAO into
     * an empty list. Returns null when there is no defaults info and Unit otherwise.
     */
    private fun loadReminders(item: TaskList): Unit? {
        val defaultsInfo = item.taskListDefaultsInfo
        return if (defaultsInfo != null) {
            val reminders = taskListsDao.getReminders(item.id)
            defaultsInfo.remindersInfo = if (reminders != null) reminders else emptyList<TaskListDefaultReminderInfo>()
            Unit
        } else {
            null
        }
    }

    /**
     * Stored reminders for this id are deleted in every case, so a list without defaults info ends
     * up with none stored. Otherwise its current reminders replace the old ones.
     */
    private fun replaceReminders(item: TaskList): Unit? {
        taskListsDao.deleteReminders(item.id)
        val defaultsInfo = item.taskListDefaultsInfo
        return if (defaultsInfo != null) {
            insertReminders(defaultsInfo.remindersInfo)
            Unit
        } else {
            null
        }
    }

    private fun insertReminders(reminders: List<TaskListDefaultReminderInfo>) {
        taskListsDao.insertReminders(reminders)
    }

    private fun upsertTaskListInfo(item: TaskList) {
        taskListsDao.upsertInfo(TaskListInfo.of(item))
    }

    fun getTaskListInfos(taskListIds: Collection<Long>): List<TaskListInfo> {
        val infos = taskListsDao.getTaskListInfos(taskListIds)
        return if (infos != null) infos else emptyList<TaskListInfo>()
    }

    override fun loadRelations(item: TaskList) {
        loadReminders(item)
    }

    /**
     * The info row is upserted before reminders are replaced.
     */
    override fun insertRelated(item: TaskList) {
        upsertTaskListInfo(item)
        replaceReminders(item)
    }

    /**
     * Copies the values of the page's taskListMap into a new list and upserts them as info rows in
     * a single DAO call.
     */
    fun storeTaskListInfos(page: TaskPage) {
        val infos: MutableList<TaskListInfo?> = ArrayList<TaskListInfo?>(page.taskListMap.values)
        taskListsDao.upsertInfos(infos)
    }
}
