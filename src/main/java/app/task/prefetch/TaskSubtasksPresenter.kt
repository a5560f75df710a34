/*
 * Shows a paged list of one parent task's subtasks on top of AbstractTaskListPresenter. It
 * supplies the request names, page params and repository requests that the base class runs.
 * loadTask sets the parent id, which scopes the page params, the prefetch request name and which
 * update events are handled. Pages hold 50 tasks and are sorted by the default sort option, with
 * the choices limited to SORT_OPTIONS. Initialisation loads with orderInteractor's ordering, and
 * each added task is fetched on its own by id.
 */
package app.task.prefetch

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.task.board.column.ColumnView
import app.task.update.AssigneeLoader
import app.tasks.contract.AbstractTaskListPresenter
import app.tasks.contract.TaskListContract
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import task.TaskParams
import task.TaskRepository
import g.f.h.b.a.h0.events.TaskUpdatedEvent
import g.f.h.b.a.h0.events.TasksUpdatedEvent
import java.util.Locale

class TaskSubtasksPresenter(
	tasksRepo: TaskRepository,
	defaultsInteractor: ColumnView,
	savedFilterInteractor: SavedFilterView,
	completeTaskInteractor: AssigneeLoader,
	private val orderInteractor: app.task.listener.TaskListContract,
	eventManager: BroadcastDispatcher<AppEventType>
) : AbstractTaskListPresenter<TaskPage, Task, TaskParams, TaskListContract.TaskSelectionListener<TaskPage, Task>>(
	tasksRepo, defaultsInteractor, savedFilterInteractor, completeTaskInteractor, eventManager
), TaskPrefetchLoader {

	/**
	 * Used both as the base class size and as the page size of every page request.
	 */
	private val pageSize: Int = 50

	override fun getSize2() = pageSize

	/**
	 * Stays -1 until loadTask runs. shouldHandleEvent and handleSubtasksPrefetched compare event
	 * parent ids against it.
	 */
	private var parentTaskId: Long = -1L

	fun getParentTaskId(): Long {
		return parentTaskId
	}

	override fun getSortOptions(): List<TaskListContract.SortOrder> = SORT_OPTIONS

	/**
	 * A TasksPrefetched event for this parent schedules refreshWhenIdle, and events for other
	 * parents are ignored.
	 */
	private fun handleSubtasksPrefetched(event: TasksUpdatedEvent) {
		when {
			event.parentTaskId == parentTaskId -> refreshWhenIdle()
		}
	}

	override fun getExtraEventTypes(): List<AppEventType> {
		return listOf(AppEventType.TasksPrefetched)
	}

	/**
	 * Base handling runs first. A TasksPrefetched event must carry a TasksUpdatedEvent, or the
	 * cast fails.
	 */
	override fun dispatchEvent(event: AppEventType, data: Parcelable?) {
		super.dispatchEvent(event, data)
		when (event) {
			AppEventType.TasksPrefetched -> handleSubtasksPrefetched(data as TasksUpdatedEvent)
			else -> Unit
		}
	}

	/**
	 * orderInteractor is passed as both arguments of loadWithOrder, after the base initialisation.
	 */
	override fun onInitialized() {
		super.onInitialized()
		loadWithOrder(orderInteractor, orderInteractor)
	}

	/**
	 * After the base handling, it loads the single new task without forcing a refresh.
	 */
	override fun onEntityAddedById(taskId: Long) {
		super.onEntityAddedById(taskId)
		fetchTask(taskId, forceRefresh = false)
	}

	override fun loadTask(taskId: Long) { this.parentTaskId = taskId }

	/**
	 * Only task updates whose parent id equals the current parent are handled.
	 */
	override fun shouldHandleEvent(event: TaskUpdatedEvent): Boolean =
		event.parentTaskId == parentTaskId

	override fun shouldRefreshOnVisible(): Boolean = true

	override fun shouldRegisterSavedFilterListener(): Boolean = false

	/**
	 * For page 2 this gives the current parent, page 2 and size 50. The sort key, the order mode
	 * and whether to keep the retained order come from the default sort option, and the filters
	 * come from createPageParams.
	 */
	override fun getPage(currentPage: Int): TaskParams {
		val sortOption = getDefaultSortOption()
		return TaskParams(
			parentTaskId = parentTaskId,
			page = currentPage,
			pageSize = pageSize,
			orderBy = sortOption.key,
			orderMode = sortOption.order,
			isRequireRetainedOrder = sortOption.flattenable,
			filterParams = createPageParams()
		)
	}

	/**
	 * Locale.US keeps the digits ASCII whatever the device locale is, so task 7 gives "task_7".
	 */
	override fun getTaskRequestName(taskId: Long): String {
		return String.format(Locale.US, "task_%d", taskId)
	}

	override fun createTaskRequest(taskId: Long): DataRequest.DataRequestBuilder<Task> {
		return getTasksRepo().getTaskById(taskId)
	}

	/**
	 * Page 3 gives "subtasks_page_3".
	 */
	override fun getPageRequestName(currentPage: Int): String {
		return String.format(Locale.US, "subtasks_page_%d", currentPage)
	}

	override fun createPageRequest(params: TaskParams): DataRequest.DataRequestBuilder<TaskPage> {
		return getTasksRepo().getTaskDetails(params)
	}

	override fun createPrefetchRequest(params: TaskParams): DataRequest.DataRequestBuilder<List<Task>> {
		return getTasksRepo().getTasksByFilter(params)
	}

	/**
	 * Parent 42 gives "task_42_subtasks_prefetch", so each parent has its own prefetch name.
	 */
	override fun getPrefetchRequestName(): String {
		return String.format(Locale.US, "task_%d_subtasks_prefetch", parentTaskId)
	}

	override fun createClearOrderingRequest(): DataRequest.DataRequestBuilder<Boolean> {
		return getTasksRepo().clearTasksOrderingForProject(-1L)
	}

	companion object {

		/**
		 * The sort choices returned by getSortOptions, in this order.
		 */
		private val SORT_OPTIONS = listOf(
			TaskListContract.SortOrder.USER_MANUAL_ORDER,
			TaskListContract.SortOrder.PRIORITY,
			TaskListContract.SortOrder.DUE_DATE_NEWEST_FIRST,
			TaskListContract.SortOrder.DUE_DATE_OLDEST_FIRST
		)

	}

}
