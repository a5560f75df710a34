/*
 * Board-grid task list presenter that hands page parameters, project changes, task list id and
 * filter term to BoardTaskView. It builds each page request from TaskRepository.getTaskDetails.
 * getPage and createParamsAt return the same result, so the base presenter and direct callers get
 * identical parameters for a given page number.
 */
package app.task.board.grid

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.cache.key2.PageKey
import app.task.board.BoardTaskView
import app.task.listener.TaskListContract
import app.tasks.contract.tasklist.AbstractTaskListPresenter
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import task.TaskParams
import task.TaskRepository

class NamedFilterTaskRequests(
	eventManager: BroadcastDispatcher<AppEventType>,
	private val tasksRepo: TaskRepository,
	private val tasksInteractor: BoardTaskView,
	orderInteractor: TaskListContract,
	networkStateNotifier: ConnectivityMonitor
) : AbstractTaskListPresenter<TaskPage, Task, TaskParams>(eventManager, tasksInteractor, orderInteractor, networkStateNotifier), GridView {

	/**
	 * No caching here, so each call asks tasksInteractor again and reflects its latest project,
	 * task list and title.
	 */
	override fun getPage(page: Int): TaskParams = tasksInteractor.getPage(page)

	override fun onProjectChanged(projectId: Long) {
		tasksInteractor.onProjectChanged(projectId)
	}

	override fun setTaskListId(taskListId: Long) {
		tasksInteractor.setTaskListId(taskListId)
	}

	/**
	 * The term is passed on unchanged, including null, as setTitle2. No new request is made here;
	 * later getPage calls see it.
	 */
	override fun onFilterTermUpdated(sequence: CharSequence?) {
		tasksInteractor.setTitle2(sequence)
	}

	/**
	 * Every call returns a fresh builder from the repository for the given params. Strategy and
	 * execution are left to the base presenter.
	 */
	override fun createRequestFor(params: TaskParams): DataRequest.DataRequestBuilder<TaskPage> {
		return tasksRepo.getTaskDetails(params)

	}

	override fun createParamsAt(page: Int): TaskParams = getPage(page)

}
