/*
 * Handles drafts of new personal tasks on top of DraftPresenter. It creates drafts marked personal
 * and builds the create request from a draft's payload. It loads a created task by its id. Each
 * draft is keyed by its creationTimestamp, which must not be zero. saveDraft sends the title to
 * listeners under that key and only then calls loadDraft.
 */
package app.task.title.draft

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.events.AppEventType
import app.task.draft.edit.DraftTaskEditor
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import task.TaskRepository
import g.f.h.b.a.h0.payloads.CreatePersonalTaskPayload

class PersonalTaskDraftPresenter(
	draftInteractor: DraftTaskEditor,
	private val tasksRepository: TaskRepository,
	eventManager: BroadcastDispatcher<AppEventType>
) : DraftPresenter<DraftTask, Long, Task, DraftTitleView.DraftTitleCallback>(draftInteractor, eventManager), DraftTitleView {

	override fun createEmptyDraft(): DraftTask {
		return DraftTask.empty.copy(
			isPersonal = true
		)
	}

	/**
	 * check throws IllegalStateException for a draft that is not personal. Both this check and
	 * draftKey can throw before any listener is notified.
	 */
	override fun saveDraft(payload: DraftTask) {
		check(payload.isPersonal)
		postCreatedTask(draftKey(payload), payload)
		loadDraft(payload)
	}

	override fun buildSaveRequest(draftEntity: DraftTask): DataRequest.DataRequestBuilder<Long> {
		val payload = CreatePersonalTaskPayload.fromDraftTask(draftEntity)
		return tasksRepository.createPersonalTask(payload)
	}

	override fun getEntityRequest(taskId: Long): DataRequest.DataRequestBuilder<Task> {
		return fetchCreatedTask(taskId)
	}

	/**
	 * Task 12 gives "create_personal_task-12".
	 */
	override fun callbackKeyOf(taskId: Long): String {
		return "create_personal_task-$taskId"
	}

	/**
	 * requireNotNull throws IllegalArgumentException for a null title, so a draft needs a title
	 * before it is saved.
	 */
	private fun postCreatedTask(creationTimestamp: Long, task: DraftTask) {
		val title = requireNotNull(task.title)
		notifyListeners {
			it.updateTitle(creationTimestamp, title)
		}
	}

	protected fun fetchCreatedTask(taskId: Long): DataRequest.DataRequestBuilder<Task> {
		return tasksRepository.getPersonalTask(taskId)
	}

	override fun draftKey(payload: DraftTask): Long {
		val creationTimestamp = payload.creationTimestamp
		// A zero timestamp throws IllegalArgumentException.
		require(creationTimestamp != 0L) { "Personal Tasks must provide a creation timestamp before sending draft" }
		return creationTimestamp
	}

}
