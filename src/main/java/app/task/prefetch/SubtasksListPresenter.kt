/*
 * Caches and prefetches the subtasks of one parent task. prefetchTask stores the parent id. That
 * id then sets the cache key, the request params and which TasksPrefetched events are acted on.
 * setEnabled loads the task-details page under the cache key. pause runs a filter request and
 * hands only the completed subtasks to listeners through onPrefetched. prefetchTask must be called
 * before setEnabled, because setEnabled checks the stored id.
 */
package app.task.prefetch

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy
import task.TaskParams
import task.TaskRepository
import g.f.h.b.a.h0.events.TasksUpdatedEvent

class SubtasksListPresenter(
	private val tasksRepository: TaskRepository,
	eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<TaskPage, TaskPrefetch.PrefetchCallback>(eventManager), TaskPrefetch {

	/**
	 * Starts at 0 and is changed only by prefetchTask. The cache key, createSubtasksParams and the
	 * event filter all read it, so setting a new id changes all three together.
	 */
	private var parentTaskId: Long = 0

	/**
	 * Built on each read, so it always matches the current parent, for example id 42 gives
	 * "subtasks_task_42".
	 */
	val subtasksCacheKey: String
		get() {
			return String.format("subtasks_task_%s", parentTaskId)
		}

	private fun fetchSubtasksPage(params: TaskParams): DataRequest.DataRequestBuilder<TaskPage> {
		return tasksRepository.getTaskDetails(params)
	}

	/**
	 * Always asks for page 1 with up to 200 subtasks, and nothing here requests any later page.
	 */
	private fun createSubtasksParams(): TaskParams {
		return TaskParams(
			parentTaskId = parentTaskId,
			page = 1,
			pageSize = 200
		)
	}

	/**
	 * Events for other parents are ignored, and a matching one leads to refreshWhenIdle.
	 */
	private fun handleTasksPrefetched(event: TasksUpdatedEvent) {
		when {
			event.parentTaskId == parentTaskId -> refreshWhenIdle()
		}
	}

	/**
	 * An empty list posts nothing. Otherwise listeners get only the completed items, which may be
	 * none: 3 items with 1 completed post a one-item list.
	 */
	private fun postCompletedSubtasks(items: List<Task>, params: DataParams) {
		if (items.isEmpty()) return
		val completed = items.filter { it.isCompleted }
		notifyListeners { it.onPrefetched(completed, params) }
	}

	/**
	 * Adds TasksPrefetched to the events routed to dispatchEvent.
	 */
	override fun getExtraEventTypes(): List<AppEventType> {
		return listOf(AppEventType.TasksPrefetched)
	}

	/**
	 * The base handling runs first. A TasksPrefetched event must carry a TasksUpdatedEvent,
	 * because the cast fails otherwise.
	 */
	override fun dispatchEvent(event: AppEventType, data: Parcelable?) {
		super.dispatchEvent(event, data)
		when (event) {
			AppEventType.TasksPrefetched -> handleTasksPrefetched(data as TasksUpdatedEvent)
			else -> Unit
		}
	}

	/**
	 * The check runs after super.setEnabled and throws IllegalStateException when isValidTaskId
	 * rejects the stored id. The enabled flag is passed on to the request.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		check(TaskHierarchy.isValidTaskId(parentTaskId)) { "Parent task id not set" }
		val queryParams = createSubtasksParams()
		val request: DataRequest.DataRequestBuilder<TaskPage> = fetchSubtasksPage(queryParams)
		executeRequestWithFlag(request, subtasksCacheKey, enabled)
	}

	override fun prefetchTask(taskId: Long) { parentTaskId = taskId }

	/**
	 * After the base pause, it runs a filter request under the fixed name "subtasks_prefetch". The
	 * result list goes to postCompletedSubtasks.
	 */
	override fun pause() {
		super.pause()
		val queryParams = createSubtasksParams()
		executeRequestWithCallback(tasksRepository.getTasksByFilter(queryParams), "subtasks_prefetch") { dataItem, dataParams, _ ->
			postCompletedSubtasks(dataItem.get(), dataParams)
		}
	}

	override fun shouldRefreshOnVisible(): Boolean {
		return true
	}

	override fun getEntityClass(): Class<*> {
		return Task::class.java
	}

}
