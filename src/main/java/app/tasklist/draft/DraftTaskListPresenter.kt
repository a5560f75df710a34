/*
 * Edits a draft task list held by DraftPresenter and builds the repository requests that save it
 * and load the stored task list. Each setter replaces currentDraft with a modified copy and stamps
 * the stored projectId onto it. As a result, a later name or description edit keeps the parent set
 * by setParentId.
 */
package app.tasklist.draft

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.cache.draft.listener.DraftListener
import app.events.AppEventType
import app.itemdetails.CreateTaskListPayload
import app.tasklist.draft.data.DraftTaskListListener
import app.tasklist.query.TaskListRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList

class DraftTaskListPresenter(
    draftInteractor: DraftTaskListListener,
    private val taskListsRepo: TaskListRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : DraftPresenter<DraftTaskList, Long, TaskList, DraftListener<DraftTaskList, Long, TaskList>>(draftInteractor, eventManager),
    DraftTaskListEditor {

  /**
   * Stays -1 until setParentId runs, so names or descriptions set before then put -1 on the draft.
   */
  var projectId: Long = -1L
    private set

  override fun setParentId(id: Long) {
    projectId = id
    val newDraft = currentDraft.copy()
    newDraft.projectId = id
    currentDraft = newDraft
  }

  override fun setName(sequence: CharSequence?) {
    val newDraft = currentDraft.copy(title = sequence)
    newDraft.projectId = projectId
    currentDraft = newDraft
  }

  override fun setDescription(sequence: CharSequence?) {
    val newDraft = currentDraft.copy(description = sequence)
    newDraft.projectId = projectId
    currentDraft = newDraft
  }

  override fun createEmptyDraft(): DraftTaskList {
    return DraftTaskList()
  }

  override fun callbackKeyOf(draftKey: Long): String {
    // For example, draft key 42 gives "create_task_list-42".
    return "create_task_list-${draftKey}"
  }

  override fun buildSaveRequest(requestEntity: DraftTaskList): DataRequest.DataRequestBuilder<Long> {
    // The draft is converted through CreateTaskListPayload; the builder yields a Long, the same
    // type getEntityRequest takes.
    return taskListsRepo.createTaskList(CreateTaskListPayload.create(requestEntity))
  }

  override fun getEntityRequest(entityId: Long): DataRequest.DataRequestBuilder<TaskList> {
    return taskListsRepo.getTaskList(entityId)
  }
}
