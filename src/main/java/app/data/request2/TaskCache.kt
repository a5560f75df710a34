/*
 * Loads tasks from the tasks API and wires them into a paginated repository. createCache builds
 * that repository from fetchTask for single tasks and fetchTasks for pages, adds the response
 * transform, pagination settings and a secondary cache that also builds each TaskPage. fetchTasks
 * picks one endpoint per TaskParams, and the tag the repository hands it becomes updatedAfter,
 * which switches to the "updated since" endpoints. The given SharedPreferences are set as the
 * repository's preferences, with keys from prefsKey.
 */
package app.data.request2

import android.content.SharedPreferences
import app.cache.lazy.BaseCache
import app.cache.repo.PaginatedRepo
import app.cache.source.NameProvider
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.task.cache.SecondaryCache
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.data.task.api.response.TaskResponse
import com.zalvalin.projects.data.task.api.response.TasksResponse
import task.TaskParams
import task.api.service.TaskApiClient

/**
 * The task repository's delegate: loads single tasks and pages of tasks for [TaskParams] from the
 * tasks API (personal tasks, a parent task's subtasks, a task list's or a project's tasks, else all
 * tasks), and keeps them in the task store.
 */
class TaskCache(
    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: SecondaryCache,
    private val converter: TaskConverter,
    private val responseTransform: TaskWrapperTransformer,
    private val api: TaskApiClient
) : BaseCache<Long, TaskParams, Task, TaskPage, TaskResponse.Wrapper, TasksResponse>() {

    /**
     * The key holds only the params' hashCode, so params with equal hashes share one stored value;
     * a hash of 42, for example, gives prefs:tasks_cache/42/_updated_after.
     */
    companion object {
        /**
         * One stored updated-after value per params hash.
         */
        fun prefsKey(params: TaskParams) = "prefs:tasks_cache/${params.hashCode()}/_updated_after"
    }

    /**
     * Fetches one task, personal or not, and converts it.
     */
    fun getPersonalTask(taskId: Long): Task = converter.mapEntity(fetchTask(taskId))

    /**
     * Blocks on sync() and returns the response body; createCache also registers this method as
     * the single-item fetcher.
     */
    private fun fetchTask(id: Long): TaskResponse.Wrapper = api.getTaskDetails(id).sync().body

    /**
     * A non-null updatedAfter asks for the rows changed since then, deleted ones included.
     */
    private fun fetchTasks(page: Int, params: TaskParams, updatedAfter: String?): TeamworkPaginatedResponse<TasksResponse> {
        // These filters go only to the subtask, task-list, project and all-tasks calls without
        // updatedAfter; the personal call gets just the include-completed flag.
        val filters = params.filterParams.params
        val call = params.run {
            when {
                // Personal tasks are checked first, so they win over any parent, task list or
                // project id in the same params; the flag after updatedAfter is true exactly when
                // updatedAfter is set.
                isPersonalTasks -> api.getPersonalTasks(page, pageSize, updatedAfter, updatedAfter != null,
                    filterParams.isIncludeCompletedTasks, null)
                // A valid parent task id wins over task list and project ids, because when takes
                // the first matching branch.
                TaskHierarchy.isValidTaskId(parentTaskId) ->
                    if (updatedAfter != null) api.getUpdatedSubtasks(parentTaskId, page, pageSize, orderBy, orderMode, updatedAfter)
                    else api.getSubtasks(parentTaskId, page, pageSize, orderBy, orderMode, filters)
                // Only regular task list ids reach this branch; any other task list id falls
                // through to the project check.
                TaskList.isRegularTaskListId(taskListId) ->
                    if (updatedAfter != null) api.getUpdatedTaskListTasks(taskListId, page, pageSize, orderBy, orderMode, updatedAfter)
                    else api.getTaskListTasks(taskListId, page, pageSize, orderBy, orderMode, filters, searchText)
                // With no valid id and not personal, the last branch loads all tasks, and
                // updatedAfter is not passed there.
                Project.isValidProjectId(projectId) ->
                    if (updatedAfter != null) api.getUpdatedProjectTasks(projectId, page, pageSize, orderBy, orderMode, updatedAfter)
                    else api.getProjectTasks(projectId, page, pageSize, orderBy, orderMode, filters)
                else -> api.getTasks(page, pageSize, orderBy, orderMode, filters)
            }
        }
        // Blocks the calling thread until the response arrives.
        return call.sync()
    }

    /**
     * Builds the repository; nested configure blocks set the fetchers, the transform, cleanup,
     * pagination and the updated-after preferences.
     */
    override fun createCache(): PaginatedRepo<Long, TaskParams, Task, TaskPage, TaskResponse.Wrapper, TasksResponse> {
        return PaginatedRepo.PaginatedCacheBuilder<Long, TaskParams, Task, TaskPage, TaskResponse.Wrapper,
                TasksResponse>().apply {
            setNameProvider(TaskTypeName)
            configure {
                item(SingleFetcher(::fetchTask))
                items(object : PaginatedFetcher2<TaskParams, TasksResponse> {
                    // The repository's tag is passed on as updatedAfter, so a null tag asks for a
                    // full page.
                    override fun fetchPage(page: Int, params: TaskParams, tag: String?) = fetchTasks(page, params, tag)
                })
                responseTransform(responseTransform)
                configure {
                    clearCacheCleanup()
                    setPagination(50, 2)
                    configure {
                        setPreferences(updatedAfterPrefs)
                        // Each params object gets its own preferences key through prefsKey.
                        setKeyProvider { prefsKey(it) }
                    }
                }
            }
            setSecondaryCache(secondaryCache)
            // The page factory turns the 1-based page into an offset: page 3 with 50 per page
            // starts at (3 - 1) * 50 = 100.
            withPaginatedItems(secondaryCache) {
                it.setDataPageFactory { tasks, perPage, page, totalPages ->
                    TaskPage((page - 1) * perPage, perPage, totalPages, tasks)
                }
            }
        }.build()
    }

    /**
     * Gives the builder the name "task" for this repository.
     */
    object TaskTypeName : NameProvider {
        override fun getName(): String = "task"
    }
}
