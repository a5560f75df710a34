/*
 * Shows a paged list of personal tasks and lets a task's title be renamed inline. Page params set
 * isPersonalTasks and carry no parent or project. Any project change is rejected. renameTask
 * checks the title first, and a blank title is reported to listeners as TITLE_TOO_SHORT. A valid
 * title sends updatePersonalTask, which reports back through onTaskSaved on success or
 * onTitleChecked, with a network-error flag, on failure.
 */
package app.task.title

import app.broadcast.BroadcastDispatcher
import app.core.isNetworkException
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.task.board.column.ColumnView
import app.task.update.AssigneeLoader
import app.tasks.contract.AbstractTaskListPresenter
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import task.TaskParams
import task.TaskRepository
import g.f.h.b.a.h0.payloads.CreatePersonalTaskPayload

class PersonalTasksPresenter(
	tasksRepo: TaskRepository,
	defaultsInteractor: ColumnView,
	savedFilterInteractor: SavedFilterView,
	completeTaskInteractor: AssigneeLoader,
	eventManager: BroadcastDispatcher<AppEventType>
) : AbstractTaskListPresenter<TaskPage, Task, TaskParams, TaskTitleView.TitleCallback>(
	tasksRepo,
	defaultsInteractor,
	savedFilterInteractor,
	completeTaskInteractor,
	eventManager
), TaskTitleView {

	/**
	 * Shared by getSize2 and every page request.
	 */
	private val pageSize: Int = 50

	override fun getSize2() = pageSize

	private val primaryPolicy: DataStrategy = DataStrategy.DEFAULT

	/**
	 * Set only through setCompletedTasksVisible and returned as it is by isEmpty.
	 */
	private var completedTasksVisible: Boolean = false

	override fun setCompletedTasksVisible(visible: Boolean) {
		completedTasksVisible = visible
	}

	override fun isEmpty(): Boolean = completedTasksVisible

	override fun shouldRefreshOnVisible(): Boolean = true

	override fun shouldRegisterSavedFilterListener(): Boolean = false

	/**
	 * Same shape as the other list presenters, with a page size of 50 and isPersonalTasks set to
	 * true. No parent or project id is set.
	 */
	override fun getPage(currentPage: Int): TaskParams {
		val sortOption = getDefaultSortOption()

		return TaskParams(
			page = currentPage,
			pageSize = pageSize,
			orderBy = sortOption.key,
			orderMode = sortOption.order,
			isRequireRetainedOrder = sortOption.flattenable,
			filterParams = createPageParams(),
			isPersonalTasks = true
		)
	}

	/**
	 * Task 9 gives "personal_task_9", and page 2 of the list gives "personal_tasks_2".
	 */
	override fun getTaskRequestName(taskId: Long): String {
		return "personal_task_$taskId"
	}

	override fun createTaskRequest(taskId: Long): DataRequest.DataRequestBuilder<Task> {
		return getTasksRepo().getPersonalTask(taskId)
	}

	override fun getPageRequestName(currentPage: Int): String {
		return "personal_tasks_$currentPage"
	}

	override fun createPageRequest(params: TaskParams): DataRequest.DataRequestBuilder<TaskPage> {
		return getTasksRepo().getTaskDetails(params)
	}

	override fun createPrefetchRequest(params: TaskParams): DataRequest.DataRequestBuilder<List<Task>> {
		return getTasksRepo().getTasksByFilter(params)
	}

	override fun getPrefetchRequestName(): String {
		return "personal_tasks_prefetch"
	}

	/**
	 * Every call throws IllegalArgumentException, so project changes must never reach this
	 * presenter.
	 */
	override fun onProjectChanged(projectId: Long) {
		throw IllegalArgumentException("Setting a projectId for Personal Tasks is not supported")
	}

	override fun getPrimaryPolicy(): DataStrategy {
		return primaryPolicy
	}

	/**
	 * The exception is reduced to whether it is a network error and passed to onTitleChecked with
	 * the task id.
	 */
	private fun postUpdateFailure(e: Exception, id: Long) = notifyListeners {
		it.onTitleChecked(id, e.isNetworkException())
	}

	private fun postUpdated(taskId: Long) = notifyListeners { it.onTaskSaved(taskId) }

	/**
	 * Both callbacks and the context are set before execute. The running request is stored under a
	 * per-task key, for example id 5 gives "update_personal_task:5:title". The success value is
	 * passed to onTaskSaved as the task id.
	 */
	private fun sendTitleUpdate(id: Long, title: String) {
		val request = getTasksRepo().updatePersonalTask(id, CreatePersonalTaskPayload(title))
		request.setSimpleSuccessCallback { task -> postUpdated(task) }
		request.setErrorCallback { e -> postUpdateFailure(e, id) }
		request.useDefaultContext()
		storeCallback("update_personal_task:$id:title", request.execute())
	}

	/**
	 * isBlank rejects both "" and whitespace-only titles such as "  ". Listeners are told before
	 * false is returned.
	 */
	private fun validateTitle(title: String): Boolean {
		return when {
			title.isBlank() -> {
				notifyListeners { it.onTitleError(TaskTitleView.TitleError.TITLE_TOO_SHORT) }
				false
			}
			else -> true
		}
	}

	/**
	 * An invalid title sends no request at all.
	 */
	override fun renameTask(id: Long, title: String) {
		when {
			validateTitle(title) -> sendTitleUpdate(id, title)
		}
	}

}
