package app.task.board

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.interactor.params.DataParams
import app.task.board.column.ColumnView
import app.tasks.contract.AbstractTaskListPresenter
import app.tasks.contract.TaskListContract.SortOrder
import app.tasks.contract.TaskListContract.TaskSelectionListener
import app.task.listener.TaskListContract
import app.task.update.AssigneeLoader
import app.text.NullableStrings
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import java.util.Locale
import task.TaskFilterParams
import task.TaskParams
import task.TaskRepository
import g.f.h.b.a.h0.events.TaskUpdatedEvent
import g.f.h.b.a.h0.events.TasksUpdatedEvent

/**
 * Drives the task board list for either a project task list or a saved filter.
 */
class ProjectTasksPresenter(
    tasksRepository: TaskRepository,
    defaultsInteractor: ColumnView,
    savedFilterInteractor: SavedFilterView,
    completeTaskInteractor: AssigneeLoader,
    private val orderInteractor: TaskListContract,
    eventManager: BroadcastDispatcher<AppEventType>
) : AbstractTaskListPresenter<TaskPage, Task, TaskParams, TaskSelectionListener<TaskPage, Task>>(
    tasksRepository,
    defaultsInteractor,
    savedFilterInteractor,
    completeTaskInteractor,
    eventManager
), BoardTaskView {

    /**
     * Stays -1 until setTaskListId is called. Until then, relevance checks compare against -1.
     */
    private var taskListId = -1L

    private var filterText: CharSequence? = null

    /**
     * Board requests ask for 50 tasks per page.
     */
    private val size = 50

    override fun getSize2(): Int = size

    override fun onInitialized() {
        super.onInitialized()
        loadWithOrder(orderInteractor, orderInteractor)
    }

    /** Registers additional prefetch events for the board snapshot refresh path. */
    override fun getExtraEventTypes(): List<AppEventType> = listOf(AppEventType.TasksPrefetched)

    override fun dispatchEvent(event: AppEventType, dataParams: Parcelable?) {
        // Base handling runs first for every event, including TasksPrefetched.
        super.dispatchEvent(event, dataParams)

        when (event) {
            // The cast throws if a TasksPrefetched event carries null or params of another type.
            AppEventType.TasksPrefetched -> onTasksPrefetched(dataParams as TasksUpdatedEvent)
            else -> {
            }
        }
    }

    /** Refreshes only the current task-list snapshot when a prefetch targets the same list. */
    private fun onTasksPrefetched(event: TasksUpdatedEvent) {
        if (event.tasklistId == getTaskListId()) {
            refreshWhenIdle()
        }
    }

    /** Also fetches the added task by id. */
    override fun onEntityAddedById(id: Long) {
        super.onEntityAddedById(id)
        fetchTask(id, false)
    }

    override fun onTaskFetched(task: Task, dataParams: DataParams) {
        // Tasks from other lists, and subtasks, are dropped before the base class sees them.
        if (!isPrefetchRelevant(task.taskListId, task.parentTaskId)) {
            return
        }
        super.onTaskFetched(task, dataParams)
    }

    override fun shouldHandleEvent(event: TaskUpdatedEvent): Boolean {
        // Uses the same rule as onTaskFetched, so fetched and updated tasks are accepted alike.
        return isPrefetchRelevant(event.taskListId, event.parentTaskId)
    }

    /** Accepts only tasks of the current task list that have no parent task. */
    private fun isPrefetchRelevant(taskListId: Long, parentTaskId: Long): Boolean {
        // A parent id that Task.isValidId rejects counts as having no parent.
        return getTaskListId() == taskListId && !Task.isValidId(parentTaskId)
    }

    /** Stores the search text used by page requests. */
    override fun setTitle2(value: CharSequence?) {
        filterText = value
    }

    fun getSearchText(): CharSequence? = filterText

    override fun createClearOrderingRequest(): DataRequest.DataRequestBuilder<Boolean> {
        return getTasksRepo().clearTasksOrderingForProject(projectId)
    }

    /** Exposes the supported board sort orders for the ordering UI. */
    override fun getSortOptions(): List<SortOrder> = SORT_ORDERS

    /** Exposes the currently selected board task list id. */
    fun getTaskListId(): Long = taskListId

    /** Updates the board task list id. */
    override fun setTaskListId(id: Long) {
        taskListId = id
    }

    /** Rebuilds task-list params using the currently selected ordering metadata. */
    override fun getPage(index: Int): TaskParams {
        // While syncing, savedFilter must be set because the !! throws otherwise. Its id then
        // replaces the page filter.
        val filterParams = if (isSyncing) {
            TaskFilterParams.ofFilterId(savedFilter!!.id)
        } else {
            createPageParams()
        }
        // Sort fields always come from the default sort option, whatever the page index.
        val sortOption = getDefaultSortOption()
        return TaskParams(
            projectId,
            getTaskListId(),
            page = index,
            pageSize = size,
            orderBy = sortOption.key,
            orderMode = sortOption.order,
            isRequireRetainedOrder = sortOption.flattenable,
            section = "projectTasks",
            filterParams = filterParams,
            filterTerm = NullableStrings.toStringOrNull(filterText)
        )
    }

    /** Builds the prefetch request for a single-pane task list reload. */
    override fun createPrefetchRequest(params: TaskParams): DataRequest.DataRequestBuilder<List<Task>> {
        return getTasksRepo().getTasksByFilter(params)
    }

    /** Builds the page request used to continue loading task detail rows. */
    override fun createPageRequest(params: TaskParams): DataRequest.DataRequestBuilder<TaskPage> {
        return getTasksRepo().getTaskDetails(params)
    }

    /** Builds the direct task request used by event-driven refreshes. */
    override fun createTaskRequest(id: Long): DataRequest.DataRequestBuilder<Task> {
        return getTasksRepo().getTaskById(id)
    }

    override fun getPrefetchRequestName(): String = "task_prefetch"

    override fun getPageRequestName(page: Int): String {
        // Locale.US keeps ASCII digits whatever the device locale. For example, 3 gives
        // "tasks_page_3".
        return String.format(Locale.US, "tasks_page_%d", page)
    }

    override fun getTaskRequestName(taskId: Long): String {
        // Locale.US keeps ASCII digits in the key. For example, 42 gives "task_42".
        return String.format(Locale.US, "task_%d", taskId)
    }

    fun isPrefetchEnabled(): Boolean = true

    companion object {

        /**
         * getSortOptions exposes these options in this order.
         */
        private val SORT_ORDERS = listOf(
            SortOrder.USER_MANUAL_ORDER,
            SortOrder.PRIORITY,
            SortOrder.DUE_DATE_NEWEST_FIRST,
            SortOrder.DUE_DATE_OLDEST_FIRST
        )
    }
}
