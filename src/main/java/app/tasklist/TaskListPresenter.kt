/*
 * Pages through task list details for one project, 50 per page, and keeps them current from entity
 * events. Added or updated ids trigger a fetch of that single list, and acceptsEvent lets through
 * a TaskListUpdatedEvent only for the current project and any EntityDeletedEvent. On pause it
 * prefetches the project's task lists under a fixed key. Refreshing when visible and after
 * handling an event are both turned on. projectId starts at -1 and nothing here checks it.
 */
package app.tasklist

import app.broadcast.BroadcastDispatcher
import data.access.event.EntityDeletedEvent
import data.access.event.EntityEvent
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import app.tasklist.event.TaskListUpdatedEvent
import app.tasklist.query.TaskListParams
import app.tasklist.query.TaskListRepository
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage
import java.util.Locale

class TaskListPresenter(
    private val taskListsRepo: TaskListRepository,
        eventManager: BroadcastDispatcher<AppEventType>
) : PaginatedInteractor<TaskListPage, TaskList, DataListener<TaskListPage>>(eventManager), TaskListProvider {

    /**
     * Holds -1 until onProjectChanged, and is used unchecked in params and requests.
     */
    private var projectId: Long = -1

    val size: Int = 50

    override fun getSize2(): Int = size

    private fun createPageParams(page: Int): TaskListParams {
        // Every page sends the fixed "all" argument and null as its last argument.
        return TaskListParams(page, size, projectId, "all", null)
    }

    private fun fetchTaskList(taskListId: Long) {
        val cacheKey = String.format(Locale.US, "task_list_%s", taskListId)
        val request = taskListsRepo.getTaskList(taskListId)
        // Added or updated lists are re-fetched one at a time, e.g. id 7 under "task_list_7"; the
        // list reaches onItemsLoaded, the page listeners get it with the refresh after the event.
        requestSingleEntity(request, emptyList(), cacheKey, false)
    }

    override fun onEntityAddedById(taskListId: Long) {
        // The base class handles the event first, then the single list is fetched.
        super.onEntityAddedById(taskListId)
        fetchTaskList(taskListId)
    }

    override fun onEntityUpdatedById(taskListId: Long) {
        super.onEntityUpdatedById(taskListId)
        fetchTaskList(taskListId)
    }

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
    }

    override fun fetchPage(page: Int, dataParams: DataParams) {
        // Builds one key per page, for example page 2 gives "task_list_page_2".
        val cacheKey = String.format("task_list_page_%s", page)
        val params = createPageParams(page)
        val request = taskListsRepo.getTaskListDetails(params)
        requestPage(request, page, cacheKey, dataParams)
    }

    override fun pause() {
        super.pause()
        // The local copy fixes the id used for this one prefetch.
        val projectId = projectId
        val request = taskListsRepo.getTaskLists(projectId)
        executeRequestSimple(request, PREFETCH_DATA_KEY)
    }

    override fun getProjectId(): Long = projectId

    /**
     * TaskList is the entity class this presenter reports.
     */
    override fun getEntityClass(): Class<*> = TaskList::class.java

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    override fun acceptsEvent(event: EntityEvent<*>): Boolean {
        return if(event is TaskListUpdatedEvent) {
            // A TaskListUpdatedEvent passes only when its projectId matches, for example 5 with 5
            // but not 5 with -1.
            event.projectId == projectId
        } else {
            // Every other event type is rejected, even one for the current project, unless it is
            // an EntityDeletedEvent.
            event is EntityDeletedEvent
        }
    }

    companion object {
        private const val PREFETCH_DATA_KEY = "tasklist_prefetch"
    }
}
