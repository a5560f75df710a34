/*
 * Sends a task's complete or reopen request through the DataSender draft pipeline, with a loader
 * that fetches the task again by id. setCompleted builds a change key from the id and the flag,
 * then picks the repository call. executeMarkComplete wraps both with that loader and a retry that
 * repeats the same steps.
 */
package app.task.update

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.DraftSource
import app.cache.draft.listener.DraftItemListener
import app.events.AppEventType
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.projects.business.entity.task.Task
import task.TaskRepository
import java.util.Locale

class CompleteTaskInteractor(private val tasksRepo: TaskRepository, eventManager: BroadcastDispatcher<AppEventType>)
    : DataSender<Void, List<Long>, Task, DraftItemListener<List<Long>, Task>>(eventManager), AssigneeLoader {
    override fun setCompleted(taskId: Long, complete: Boolean) {
        // For task 42 and true the key is "task-mark-complete-42-true"; Locale.US keeps the digits
        // the same under any device locale.
        val changeProperty = String.format(
                Locale.US,
                "task-mark-complete-%d-%b", taskId, complete)
        executeMarkComplete(
                taskId,
                changeProperty,
                CompleteStateProvider(complete)
        ) {
            if (complete)
                tasksRepo.completeTask(taskId)
            else
                tasksRepo.reopenTask(taskId)
        }
    }

    private fun executeMarkComplete(
        taskId: Long,
        changeProperty: String,
        provider: DraftSource.EditorFactory,
        requestFactory: () -> DataRequestBuilder<List<Long>>
    ) {
        val loader = object : DraftSource.RequestFactory<List<Long>, Task> {
            // The identifier list is ignored; the loader always fetches by the captured taskId.
            override fun createRequest(identifier: List<Long>): DataRequestBuilder<Task> = tasksRepo.getTaskById(taskId)
        }
        sendUpdateRequest(
                request = requestFactory(),
                loaderSource = loader,
                retryAction = { executeMarkComplete(taskId, changeProperty, provider, requestFactory) },
                sendTokenJob = null,
                provider = provider,
                taskId = changeProperty.hashCode().toLong(),
                changeProperty = changeProperty)
    }
}
