/*
 * Presenter for global tasks shown in manual order. It combines GlobalTaskRequests for cache keys
 * and request builders, NamedFilterInteractor for the filter text and GlobalTaskListContract for
 * ordering. onInitialized registers a FilterChangeListener, so each delivered filter saves the
 * label, refreshes, resets listeners and disables the presenter. Then it starts loading with the
 * order contract. The filter value "all" selects USER_MANUAL_ORDER as the default sort option and
 * clears isNotAllFilter. Any other value selects FLATTENED_TASK_LIST_MANUAL. Pages hold 50 tasks.
 */
package app.telnofen.filter

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.task.board.column.ColumnView
import app.task.board.grid.NamedFilterInteractor
import app.task.listener.GlobalTaskListContract
import app.task.update.AssigneeLoader
import app.tasks.contract.AbstractTaskListPresenter
import app.tasks.contract.TaskListContract
import app.tasks.contract.TaskListContract.SortOrder
import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import task.GlobalTaskParams
import task.TaskRepository

class ManualOrderTaskList(
	private val globalTaskRequestActions: GlobalTaskRequests,
	private val namedFilterInteractor: NamedFilterInteractor,
	private val orderInteractor: GlobalTaskListContract,
	defaultsInteractor: ColumnView,
	savedFilterInteractor: SavedFilterView,
	completeTaskInteractor: AssigneeLoader,
	tasksRepo: TaskRepository,
	eventManager: BroadcastDispatcher<AppEventType>
) : AbstractTaskListPresenter<GlobalTaskPage, GlobalTask, GlobalTaskParams,
	TaskListContract.TaskSelectionListener<GlobalTaskPage, GlobalTask>>(
	tasksRepo, defaultsInteractor, savedFilterInteractor, completeTaskInteractor, eventManager
), AllProjectTasksInteractor {

	/**
	 * The base setup runs first so getDefaultsInteractor and the attach and load helpers are
	 * ready.
	 */
	override fun onInitialized() {
		super.onInitialized()

		// Order inside the callback: reload the data, tell listeners to reset, then turn the
		// presenter off with setEnabled(false). The label has already been saved by
		// FilterChangeListener.
		val filterListener = NamedFilterInteractor.FilterChangeListener(getDefaultsInteractor()) {
			refresh()
			notifyListenersReset()
			setEnabled(false)
		}
		// The listener is attached before loading starts, so a filter change delivered during the
		// first load is not missed.
		attachInteractor(namedFilterInteractor, filterListener)
		loadWithOrder(orderInteractor, orderInteractor)
	}

	/**
	 * Always USER_MANUAL_ORDER, whatever the filter, unlike getDefaultSortOption below.
	 */
	override fun getDefaultSortOrder(): SortOrder = orderOption
	override fun getPrefetchRequestName(): String = globalTaskRequestActions.getPrefetchCacheKey()
	override fun isEmpty(): Boolean = namedFilterInteractor.isCompletedFilter()
	override fun createClearOrderingRequest(): DataRequest.DataRequestBuilder<Boolean> = globalTaskRequestActions.isTaskCompleted(projectId)
	override fun getPage(page: Int): GlobalTaskParams = globalTaskRequestActions.buildParams(this as GlobalView, page, getSize2(), isNotAllFilter)
	override fun getTaskRequestName(taskId: Long): String = globalTaskRequestActions.getTaskCacheKey(taskId)
	override fun createTaskRequest(taskId: Long): DataRequest.DataRequestBuilder<GlobalTask> = globalTaskRequestActions.loadTask(taskId)
	override fun getPageRequestName(page: Int): String = globalTaskRequestActions.getPageCacheKey(page)
	override val isEditable: Boolean get() = globalTaskRequestActions.isPrefetchEnabled()
	/**
	 * For example, "all" gives USER_MANUAL_ORDER, while "completed" or "" gives
	 * FLATTENED_TASK_LIST_MANUAL.
	 */
	override fun getDefaultSortOption(): SortOrder = if (taskFilter == "all") SortOrder.USER_MANUAL_ORDER else SortOrder.FLATTENED_TASK_LIST_MANUAL
	/**
	 * The base class is updated before the filter interactor is told.
	 */
	override fun setCompletedTasksVisible(visible: Boolean) {
		super.setCompletedTasksVisible(visible)
		namedFilterInteractor.setCompletedVisible(visible)
	}

	/**
	 * No copy is kept here. Reads and writes go to namedFilterInteractor.text, so a write can
	 * reach the filterListener registered in onInitialized through that interactor's
	 * notifications.
	 */
	var taskFilter: String
		get() = namedFilterInteractor.text
		set(value) {
			namedFilterInteractor.text = value
		}

	override fun getText(): String = taskFilter

	override fun setText(text: String) {
		taskFilter = text
	}
	override fun shouldRefreshOnVisible(): Boolean = true
	override fun shouldRegisterSavedFilterListener(): Boolean = false

	override fun getSize2() = pageSize
	override fun createPrefetchRequest(params: GlobalTaskParams): DataRequest.DataRequestBuilder<List<GlobalTask>> = globalTaskRequestActions.loadTasks(params)
	/**
	 * The base parameters get their defaults through castParams (withDefaults in
	 * NamedFilterInteractorImpl), and the user is then removed with withoutUser.
	 */
	override fun createTasksParams(): GlobalTaskParams {
		return namedFilterInteractor.castParams<GlobalTaskParams>(super.createTasksParams()).withoutUser()
	}

	override fun createPageRequest(params: GlobalTaskParams): DataRequest.DataRequestBuilder<GlobalTaskPage> = globalTaskRequestActions.loadTaskPage(params)
	/**
	 * Used by getSize2 as the page size in getPage.
	 */
	private val pageSize = 50
	private val orderOption: SortOrder = SortOrder.USER_MANUAL_ORDER
	/**
	 * True for every value except exactly "all", including the empty string.
	 */
	val isNotAllFilter: Boolean
		get() = taskFilter != "all"
}
