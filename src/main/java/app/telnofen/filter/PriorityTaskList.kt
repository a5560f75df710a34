/*
 * Presenter for the global task list sorted by priority, built like the manual-order list. It uses
 * GlobalTaskRequests for keys and request builders, NamedFilterInteractor for filter text and
 * GlobalTaskListContract for ordering. It differs in three ways. Every request strategy is
 * NO_CACHE, so data is always fetched again. A filter change only triggers refresh, without a
 * listener reset or disabling. The offered sort orders are limited to priority and the two
 * due-date orders. onInitialized has to attach the filter listener before loading with the order
 * contract.
 */
package app.telnofen.filter

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.task.board.column.ColumnView
import app.task.board.grid.GridLabel
import app.task.board.grid.NamedFilterInteractor
import app.task.listener.GlobalTaskListContract
import app.task.update.AssigneeLoader
import app.tasks.contract.AbstractTaskListPresenter
import app.tasks.contract.TaskListContract
import app.tasks.contract.TaskListContract.SortOrder
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import task.GlobalTaskParams
import task.TaskRepository

/**
 * Manages showing priority list for tasks
 */
class PriorityTaskList(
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
), GlobalTaskView, GridLabel {

	/**
	 * 50 tasks per page, read through getSize2 when building each page's parameters.
	 */
	private val pageSize = 50
	/**
	 * Returned by getDefaultSortOrder, and also the first entry of priorityOrders.
	 */
	private val orderOption: SortOrder = SortOrder.PRIORITY
	override fun getSortOptions(): List<SortOrder> = priorityOrders

	/**
	 * The base setup runs before the listener is attached and loading starts.
	 */
	override fun onInitialized() {
		super.onInitialized()

		// FilterChangeListener has already saved the label through the defaults interactor before
		// this refresh runs.
		val filterListener = NamedFilterInteractor.FilterChangeListener(getDefaultsInteractor()) {
			refresh()
		}
		attachInteractor(namedFilterInteractor, filterListener)
		loadWithOrder(orderInteractor, orderInteractor)
	}

	override fun getDefaultSortOrder(): SortOrder = orderOption
	/**
	 * Refresh, primary and secondary strategies are all NO_CACHE, so no path here serves cached
	 * pages.
	 */
	override fun refreshRequestType(): DataStrategy = DataStrategy.NO_CACHE
	override fun getPrimaryPolicy(): DataStrategy = DataStrategy.NO_CACHE
	override fun getSecondaryPolicy() = DataStrategy.NO_CACHE
	override fun getPrefetchRequestName(): String = globalTaskRequestActions.getPrefetchCacheKey()
	override fun isEmpty(): Boolean = namedFilterInteractor.isCompletedFilter()
	override fun createClearOrderingRequest(): DataRequest.DataRequestBuilder<Boolean> = globalTaskRequestActions.isTaskCompleted()
	/**
	 * Unlike the manual-order list, no all-filter flag is passed. Only this view, the page number
	 * and the page size go in.
	 */
	override fun getPage(page: Int): GlobalTaskParams = globalTaskRequestActions.buildParams(this as GlobalTaskView, page, getSize2())
	override fun getTaskRequestName(taskId: Long): String = globalTaskRequestActions.getTaskCacheKey(taskId)
	override fun createTaskRequest(taskId: Long): DataRequest.DataRequestBuilder<GlobalTask> = globalTaskRequestActions.loadTask(taskId)
	override fun getPageRequestName(page: Int): String = globalTaskRequestActions.getPageCacheKey(page)
	override val isEditable: Boolean get() = globalTaskRequestActions.isPrefetchEnabled()
	/**
	 * The base class is updated before the filter interactor is told.
	 */
	override fun setCompletedTasksVisible(visible: Boolean) {
		super.setCompletedTasksVisible(visible)
		namedFilterInteractor.setCompletedVisible(visible)
	}

	/**
	 * No copy is kept here. Reads and writes go to namedFilterInteractor.text, and a changed value
	 * can come back through the filterListener registered in onInitialized.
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
	 * Defaults are added through castParams, then the user is removed with withoutUser, as in the
	 * manual-order list.
	 */
	override fun createTasksParams(): GlobalTaskParams {
		return namedFilterInteractor.castParams<GlobalTaskParams>(super.createTasksParams()).withoutUser()
	}

	override fun createPageRequest(params: GlobalTaskParams): DataRequest.DataRequestBuilder<GlobalTaskPage> = globalTaskRequestActions.loadTaskPage(params)

	/**
	 * The list is shared by every instance and is built once.
	 */
	companion object {
		/**
		 * List of sort orders. Includes order by due-date
		 */
		private val priorityOrders = listOf(
			SortOrder.PRIORITY,
			SortOrder.DUE_DATE_NEWEST_FIRST,
			SortOrder.DUE_DATE_OLDEST_FIRST
		)
	}
}
