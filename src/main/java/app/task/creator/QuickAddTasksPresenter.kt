/*
 * Runs a draft-backed quick add of several tasks in one request. The draft holds a project id, a
 * task list id and task titles, and three setters change it. Each setter copies the current draft,
 * changes one field and stores the copy. buildSaveRequest turns the whole draft into a payload for
 * quickAddTasks. getEntityRequest takes the saved result's ids, starts a reload of the task list
 * and returns a request for that list's tasks.
 */
package app.task.creator

import android.annotation.SuppressLint
import app.cache.draft.DraftPresenter
import app.events.AppEventType
import task.TaskParams
import task.TaskRepository
import g.f.h.b.a.h0.payloads.QuickAddTasksPayload
import app.tasklist.query.TaskListRepository
import app.broadcast.BroadcastDispatcher
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.QuickAddTasksData
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks

class QuickAddTasksPresenter(
        draftInteractor: QuickAddDraftSource,
        private val tasksRepo: TaskRepository,
        private val taskListRepo: TaskListRepository,
        eventManager: BroadcastDispatcher<AppEventType>)
    : DraftPresenter<DraftQuickAddTasks, QuickAddTasksData, List<Task>, QuickAddPresenter.QuickAddListener>(draftInteractor, eventManager),
        QuickAddPresenter {

    /**
     * Builds the request for the tasks but does not run it, so the caller decides when to execute
     * it.
     */
    private fun loadTasksForDraft(params: TaskParams): DataRequest.DataRequestBuilder<List<Task>> {
        // The context key is the same one that loadTaskList sets, so both requests carry this
        // presenter's tag.
        return tasksRepo.getTasksByFilter(params)
                .also { request -> request.setContextKey(getTagForRequest()) }
    }

    /**
     * execute() is called and its result is dropped; the annotation silences the lint check for
     * that unused result.
     */
    @SuppressLint("CheckResult")
    private fun loadTaskList(taskListId: Long) {
        // The task list request is run at once with the NO_CACHE strategy and never goes back to a
        // caller.
        taskListRepo.getTaskList(taskListId)
                .also { request ->
                    request.setStrategy(DataStrategy.NO_CACHE)
                    request.setContextKey(getTagForRequest())
                }.execute()
    }

    /**
     * For example, draftKey 42 gives "quick_add_tasks-42".
     */
    override fun callbackKeyOf(draftKey: Long): String {
        return "quick_add_tasks-" + draftKey
    }

    override fun buildSaveRequest(draftEntity: DraftQuickAddTasks): DataRequest.DataRequestBuilder<QuickAddTasksData> {
        // The payload is built from the whole draft, so the project id, task list id and titles
        // set below all go into one request.
        val taskSummaryParams = QuickAddTasksPayload.Factory.create(draftEntity)
        return tasksRepo.quickAddTasks(taskSummaryParams)
    }

    override fun createEmptyDraft(): DraftQuickAddTasks {
        // One shared instance can serve as the start value because the setters below replace the
        // draft with a copy and never change it in place.
        return DraftQuickAddTasks.empty
    }

    override fun getEntityRequest(entityId: QuickAddTasksData): DataRequest.DataRequestBuilder<List<Task>> {
        // The ids come from the saved result, not from the current draft.
        val taskListId = entityId.taskListId

        // First page of up to 50 tasks of the task list
        val params = TaskParams(entityId.projectId, taskListId, page = 1, pageSize = 50)

        // This runs before the return, so the task list request starts first and the tasks request
        // is only handed back.
        loadTaskList(taskListId)
        return loadTasksForDraft(params)
    }

    override fun discardQuickAdd(projectId: Long) {
        // Only projectId changes; the task list id and titles stay as they were.
        val updated = currentDraft.copy(projectId = projectId)
        currentDraft = updated
    }

    override fun saveQuickAdd(taskListId: Long) {
        // Only taskListId changes; the other draft fields are kept.
        val updated = currentDraft.copy(taskListId = taskListId)
        currentDraft = updated
    }

    override fun setTagNames(taskTitles: List<String>) {
        // Replaces the whole title list with the given one rather than adding to it.
        val updatedDraft = currentDraft.copy(taskTitles = taskTitles)
        currentDraft = updatedDraft
    }
}
