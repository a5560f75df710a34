/*
 * Turns the list state into repository requests and cache keys for global tasks, scoped by a
 * project id that callers must set first. Query building maps a few quick-filter words onto the
 * user and flag settings of the request. Loads of a page, a single task, a prefetch list and
 * ordering resets each forward to TaskRepository.
 */
package app.telnofen.filter

import app.account.presenter.UserSession
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import task.GlobalTaskParams
import task.TaskRepository

class GlobalTaskRequests(
    private val tasksRepo: TaskRepository,
    private val activeAccountInteractor: UserSession
) {

    /**
     * Starts at -1 until setProjectId runs. It is part of the page and prefetch keys, so projectId
     * 7 with page 2 gives global_tasks_for_7_page_2.
     */
    private var projectId: Long = -1

    fun getPageCacheKey(pageIndex: Int): String =
        "global_tasks_for_${projectId}_page_${pageIndex}"

    fun isPrefetchEnabled(): Boolean = true

    fun getPrefetchCacheKey(): String =
        "global_tasks_for_${projectId}_prefetch"

    fun loadTasks(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<List<GlobalTask>> =
        tasksRepo.prefetchTelnoFen(query)

    /**
     * Contains only the task id, so the same task shares one key whatever the project.
     */
    fun getTaskCacheKey(taskId: Long): String =
        "global_task_$taskId"

    fun isTaskCompleted(taskId: Long = -1): DataRequest.DataRequestBuilder<Boolean> =
        tasksRepo.clearTasksOrderingForUser(taskId, projectId)

    fun setProjectId(projectId: Long) {
        this.projectId = projectId
    }

    fun loadTask(taskId: Long): DataRequest.DataRequestBuilder<GlobalTask> =
        tasksRepo.getGlobalTask(taskId)

    fun buildParams(
        filterInfo: GlobalTaskPageView,
        pageIndex: Int,
        pageSize: Int,
        onlyMyTasks: Boolean = true
    ): GlobalTaskParams {
        // The stored project id is sent in the user position of the query, while the project
        // position takes filterInfo.projectId.
        var userId = this.projectId
        var searchTerm = filterInfo.text
        val sortOrder = filterInfo.getDefaultSortOption()
        var showSubTasks: Boolean? = null
        var showTodaysTask: Boolean? = null
        // Quick filters turn into user and flag settings of the request
        when (searchTerm) {
            "mine" -> {
                userId = activeAccountInteractor.getUserId()
                searchTerm = "all"
            }
            "today" -> {
                showTodaysTask = true
            }
            "upcoming" -> {
                showTodaysTask = false
                showSubTasks = false
            }
        }
        return GlobalTaskParams(
            userId,
            filterInfo.projectId,
            sortOrder.key,
            sortOrder.order,
            searchTerm,
            page = pageIndex,
            pageSize = pageSize,
            isIncludeSubtasks = showSubTasks ?: false,
            includeTodaysTasks = showTodaysTask
        )
    }

    fun loadTaskPage(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<GlobalTaskPage> =
        tasksRepo.getTaskPage(query)


}
