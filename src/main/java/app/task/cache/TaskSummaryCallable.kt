/*
 * Builds one page of a project's tasks together with the project's task lists. It reads the task
 * lists through the cache's taskListDao and fetches the page of tasks in those lists through
 * taskDao. It then hands those tasks, wrapped in a Callable, to cache.loadCached to obtain the
 * full tasks. If either lookup finds nothing, it returns an empty TaskPage. Otherwise the total
 * count in the page is set to Int.MAX_VALUE.
 */
package app.task.cache

import androidx.annotation.VisibleForTesting
import app.entity2.mapById
import app.paging.computeOffset
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import java.util.concurrent.Callable
import task.FlattenedTaskParams

internal class TaskSummaryCallable @VisibleForTesting constructor(
        private val params: FlattenedTaskParams,
        private val cache: SecondaryCache
) : Callable<TaskPage> {

    /**
     * Loads a page of tasks and the task lists of a project.
     */
    override fun call(): TaskPage {
        val offset = computeOffset(params)
        val limit = params.pageSize

        val projectId = params.projectId

        val sortedTaskLists = cache.taskListDao.getTaskListsInfo(projectId)
        if (sortedTaskLists.isNullOrEmpty()) {
            return TaskPage()
        }

        val taskListMap = sortedTaskLists.mapById()
        val taskListIds = taskListMap.keys

        // Only tasks in this project's task lists are queried, ordered by displayOrder.
        val minimalTasks = cache.taskDao.findOrderedByTaskListIds(offset, limit, projectId, taskListIds)

        if (minimalTasks.isNullOrEmpty()) {
            return TaskPage()
        }

        // loadCached's result is asserted non-null with !!, so a null result throws here.
        val loadTaskTask = WrappedTaskListCallable(minimalTasks)
        // Load the full tasks through the cache
        val fullTasks = cache.loadCached(loadTaskTask)!!

        // Build task list details
        return TaskPage(
                offset,
                limit,
                Int.MAX_VALUE,
                fullTasks,
                taskListMap
        )
    }

    /**
     * Returns the given tasks unchanged, so tasks that were already queried can pass through
     * loadCached.
     */
    @VisibleForTesting
    internal class WrappedTaskListCallable(
            private val tasks: List<Task>
    ) : Callable<List<Task>> {
        override fun call() = tasks
    }
}
