/*
 * Loads one task by id through the event-aware cache base class whenever the enabled flag is set,
 * with the request keyed by the task id.
 */
package app.tasks.contract

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import com.zalvalin.projects.business.entity.task.Task
import task.TaskRepository
import timber.log.Timber

class TaskPresenter constructor(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val tasksRepo: TaskRepository
) : EventAwareCache<Task, DataCallback<Task>>(eventManager), TaskDeleter {

    var taskId = -1L
        private set

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // With an id that Task.isValidId rejects, only a debug line is logged and no request is
        // made, whether enabling or disabling.
        if (!Task.isValidId(taskId)) {
            Timber.d("taskId must be set before loading the task")
        } else {
            // Task 42 gives the key "task_42".
            val requestId = String.format("task_%s", taskId)
            executeRequestWithFlag(tasksRepo.getTaskById(taskId), requestId, enabled)
        }
    }

    override fun deleteTask(taskId: Long) {
        this.taskId = taskId
    }
}
