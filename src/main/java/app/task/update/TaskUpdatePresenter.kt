/*
 * Turns single-field task edits into repository update requests sent through the DataSender draft
 * pipeline. Each setter names a change property and passes a request-building lambda to
 * runTaskUpdate. runTaskUpdate adds a loader that fetches the task again by id, a retry that
 * repeats the same update, and a key built from the task id and the property. Completion changes
 * go to the injected completion interactor instead. That interactor shares this presenter's
 * listeners because addListener and removeListener forward to it.
 */
package app.task.update

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.DraftSource
import app.cache.draft.SendResult
import app.cache.draft.listener.DraftItemListener
import app.dates.formatLocalDate
import app.events.AppEventType
import app.interactor.params.DataParams
import app.locale.ExtendedContract
import app.task.list.detail.TaskDetailView
import app.task.list.detail.resetTaskDescriptionAction
import app.task.list.detail.resetTaskTitleAction
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.projects.business.entity.task.Task
import task.TaskRepository
import java.util.Date

class TaskUpdatePresenter(
        private val tasksRepo: TaskRepository,
        private val draftInteractor: TaskDetailView,
        private val completeTaskInteractor: AssigneeLoader,
        private val systemSettingsProvider: ExtendedContract,
        eventManager: BroadcastDispatcher<AppEventType>)
    : DataSender<Void, List<Long>, Task, DraftItemListener<List<Long>, Task>>(eventManager), TaskRemoverLoader, TaskCompletionSetter {

    override fun setTitle(taskId: Long, title: CharSequence) {
        // The draft's entity id is set inside the request factory, so it is set again each time a
        // retry rebuilds the request.
        runTaskUpdate(taskId, "title") {
            draftInteractor.setEntityId(taskId)
            tasksRepo.updateTaskTitle(taskId, title.toString()).also {
                it.setFinalSuccessAction(draftInteractor.resetTaskTitleAction())
            }
        }
    }

    /**
     * A null description stays null, so the repository receives null rather than text.
     */
    override fun setDescription(taskId: Long, description: CharSequence?) {
        runTaskUpdate(taskId, "description") {
            draftInteractor.setEntityId(taskId)
            tasksRepo.updateTaskDescription(taskId, description?.toString()).also {
                it.setFinalSuccessAction(draftInteractor.resetTaskDescriptionAction())
            }
        }
    }

    /**
     * The key uses whatever changeProperty the caller passes; each date goes through formatDate,
     * so a null date is sent as an empty string.
     */
    override fun setStartDueDates(taskId: Long, startDate: Date?, dueDate: Date?, changeProperty: String) {
        runTaskUpdate(taskId, changeProperty) {
            tasksRepo.updateTaskDates(
                    taskId,
                    formatDate(startDate),
                    formatDate(dueDate)
            )
        }
    }

    override fun setPriority(taskId: Long, priority: String) {
        runTaskUpdate(taskId, "priority") {
            tasksRepo.updateTaskPriority(taskId, priority)
        }
    }

    /**
     * Always returns true once the request is handed on; the value says nothing about the outcome.
     */
    override fun setTags(taskId: Long, tagsIds: List<Long>): Boolean {
        runTaskUpdate(taskId, "tags") {
            tasksRepo.updateTaskTags(taskId, tagsIds)
        }
        return true
    }

    override fun setBoardColumn(taskId: Long, boardColumnId: Long) {
        runTaskUpdate(taskId, "board_column") {
            tasksRepo.moveTask(taskId, boardColumnId)
        }
    }

    override fun setAssignees(taskId: Long, assigneeIds: List<Long>) {
        runTaskUpdate(taskId, "assignees") {
            tasksRepo.updateTaskAssignees(taskId, assigneeIds)
        }
    }

    /**
     * The completion interactor keys its work with its own "task-mark-complete" string, not with
     * buildKey.
     */
    override fun setCompleted(taskId: Long, complete: Boolean) {
        completeTaskInteractor.setCompleted(taskId, complete)
    }

    override fun setPeopleToNotifyIds(taskId: Long, peopleToNotifyIds: List<Long>) {
        updatePeopleToNotify(taskId, peopleToNotifyIds)
    }

    override fun setPeopleInPrivacyIds(taskId: Long, peopleInPrivacyIds: List<Long>) {
        updatePeopleInPrivacy(taskId, peopleInPrivacyIds)
    }

    private fun runTaskUpdate(
            taskId: Long,
            changeProperty: String,
            requestFactory: () -> DataRequestBuilder<List<Long>>
    ) {
        // The identifier list is ignored; the loader always fetches by the captured taskId.
        val loaderSource = object : DraftSource.RequestFactory<List<Long>, Task> {
            override fun createRequest(identifier: List<Long>): DataRequestBuilder<Task> = tasksRepo.getTaskById(taskId)
        }
        // For task 7 and "title" the key is "callbacks_key:changeProperty:title:task:7", and its
        // hashCode fills the taskId slot below.
        val key = CallbackKeyBuilder.buildKey(taskId, changeProperty)
        sendUpdateRequest(
                request = requestFactory(),
                loaderSource = loaderSource,
                retryAction = { runTaskUpdate(taskId, changeProperty, requestFactory) },
                sendTokenJob = null,
                provider = PropertyStateProvider(changeProperty),
                taskId = key.hashCode().toLong(),
                changeProperty = key)
    }

    /**
     * Also registering on the completion interactor lets completion results reach the same
     * listener; removeListener undoes both.
     */
    override fun addListener(listener: DraftItemListener<List<Long>, Task>) {
        super.addListener(listener)
        completeTaskInteractor.addListener(listener)
    }

    /**
     * Formats in the time zone from the system settings; a null date, or a null result from
     * formatLocalDate, becomes an empty string.
     */
    fun formatDate(date: Date?): String {
        return if (date != null) {
            date.formatLocalDate(systemSettingsProvider.getTimeZone()) ?: ""
        }
        else ""
    }

    override fun removeListener(listener: DraftItemListener<List<Long>, Task>) {
        super.removeListener(listener)
        completeTaskInteractor.removeListener(listener)
    }

    fun updatePeopleToNotify(taskId: Long, peopleToNotifyIds: List<Long>): Nothing {
        throw UnsupportedOperationException("This method is not implemented yet")
    }

    fun updatePeopleInPrivacy(taskId: Long, peopleInPrivacyIds: List<Long>): Nothing {
        throw UnsupportedOperationException("This method is not implemented yet")
    }

    private companion object CallbackKeyBuilder {
        fun buildKey(taskId: Long, changeProperty: String): String {
            return "callbacks_key" +
                    ":changeProperty:" + changeProperty +
                    ":task:" + taskId
        }
    }

    override fun onInitialized() {
        attachInteractor(interactor = completeTaskInteractor, listener = TaskCallbackHandler())
    }

    private inner class TaskCallbackHandler : DraftItemListener<List<Long>, Task> {

        override fun onData(data: Task, params: DataParams) {
        }

        override fun updateDraft(identifier: List<Long>, taskId: Long) {

        }

        override fun showErrorWithParams(show: Boolean, params: DataParams) {

        }

        override fun startDelayed(error: SendResult, taskId: Long, retryAction: () -> Unit) {
        }
    }


}
