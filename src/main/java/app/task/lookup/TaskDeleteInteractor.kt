package app.task.lookup

import app.cache.entity.AbstractEntityDeleter
import app.cache.entity.DeleteArgs
import app.cache.entity.NoDeleteArgs
import task.TaskRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.Task

class TaskDeleteInteractor(private val tasksRepo: TaskRepository) : AbstractEntityDeleter(), TaskLookup {
    /**
     * identifier must be a Long and deleteArgs a NoDeleteArgs. Any other type makes the cast throw
     * ClassCastException.
     */
    override fun createDeleteRequest(identifier: Any, deleteArgs: DeleteArgs): DataRequest.DataRequestBuilder<Long> {
        return deleteTask((identifier as Long), deleteArgs as NoDeleteArgs)
    }

    /**
     * deleteArgs carries nothing and is not passed to the repository.
     */
    protected fun deleteTask(taskId: Long, deleteArgs: NoDeleteArgs): DataRequest.DataRequestBuilder<Long> {
        return tasksRepo.deleteTask(taskId)
    }

    /**
     * Uses the same Long-only identifier rule as deletion.
     */
    override fun createLoadRequest(identifier: Any): DataRequest.DataRequestBuilder<Task> {
        return getTask((identifier as Long))
    }

    protected fun getTask(taskId: Long): DataRequest.DataRequestBuilder<Task> {
        return tasksRepo.getTaskById(taskId)
    }
}
