/*
 * Handles subtask drafts on top of DraftTaskCreator. setParentTaskId records which task the
 * subtask belongs to. setEnabled3 then loads that parent task as a secondary request and delivers
 * the result to the single callback registered through addListener. bindDraftTask pushes a draft's
 * title to listeners, and getDraftId uses the draft's creation timestamp as its identity.
 */
package app.task.creator

import app.broadcast.BroadcastDispatcher
import app.cache.holder.ValueHolder
import app.events.AppEventType
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import task.TaskRepository

class SubtaskDraftPresenter(
    tasksRepo: TaskRepository,
    eventManager: BroadcastDispatcher<@JvmSuppressWildcards AppEventType>
) : DraftTaskCreator<DraftTaskOperations.DraftTaskHost>(tasksRepo, eventManager),
    DraftTaskOperations {

    private var parentTaskId = 0L

    /**
     * Holds at most the one Task callback set by addListener. listOfNotNull passes it to the
     * request as a list.
     */
    private val callbacks = ValueHolder<Task>()

    override fun bindDraftTask(taskId: Long, draftTask: DraftTask) {
        // requireNotNull throws IllegalArgumentException on a null title, so in that case no
        // listener is told to update.
        val title = requireNotNull(draftTask.title)
        notifyListeners { it.updateTitle(taskId, title) }
    }

    override fun setEnabled3(creating: Boolean) {
        // forceRefresh follows the creating flag, so the parent task is refetched while a subtask
        // is being created.
        super.setEnabled3(creating)
        // The request is keyed by parentTaskId. That is 0 until setParentTaskId stores an id, so it
        // uses the id from the most recent setParentTaskId call.
        executeSecondaryRequest(
            requestBuilder = repository.getTaskById(parentTaskId),
            dataListeners = listOfNotNull(callbacks),
            callbacksKey = "callbacks_parent_task",
            forceRefresh = creating
        )
    }

    /**
     * A zero timestamp throws IllegalArgumentException. Any other value is returned as the id; for
     * example, 123 gives 123.
     */
    override fun getDraftId(draftTask: DraftTask): Long {
        return draftTask.creationTimestamp.takeIf { it != 0L } ?: run {
            throw IllegalArgumentException("Subtasks must provide a creation timestamp before sending draft")
        }
    }

    override fun setParentTaskId(taskId: Long) {
        parentTaskId = taskId
    }

    override fun addListener(callback: DraftTaskOperations.DraftTaskCallback?) {
        callbacks.setHolder(callback)
    }
}
