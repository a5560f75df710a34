/*
 * Connects the generic entity deleter to TaskRepository for tasks keyed by a Long id. Both the
 * delete request and the load request are built by the repository and handed back without being
 * executed.
 */
package app.task.lookup

import app.cache.entity.AbstractEntityDeleter
import app.cache.entity.EntityListener
import app.cache.entity.NoDeleteArgs
import task.TaskRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.Task

class TaskDeleteInteractor(private val tasksRepo: TaskRepository) : AbstractEntityDeleter<Long, Task, NoDeleteArgs, EntityListener<Long, Task>>(), TaskLookup {
    override fun createDeleteRequest(identifier: Long, deleteArgs: NoDeleteArgs): DataRequest.DataRequestBuilder<Long> {
        // NoDeleteArgs is passed along, but deleteTask does not use it.
        return deleteTask(identifier, deleteArgs)
    }

    protected fun deleteTask(taskId: Long, deleteArgs: NoDeleteArgs): DataRequest.DataRequestBuilder<Long> {
        return tasksRepo.deleteTask(taskId)
    }

    override fun createLoadRequest(identifier: Long): DataRequest.DataRequestBuilder<Task> {
        // The load request fetches the task by id through TaskRepository.
        return getTask(identifier)
    }

    protected fun getTask(taskId: Long): DataRequest.DataRequestBuilder<Task> {
        return tasksRepo.getTaskById(taskId)
    }
}
