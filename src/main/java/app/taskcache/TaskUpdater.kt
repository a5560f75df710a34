/*
 * Delete request that passes the name Task to its base. The data repository comes from Dagger's
 * Lazy, so it is only created on first use. Deletion ignores the DraftMarkerInstance payload and
 * calls deleteTask with the id alone.
 */
package app.taskcache

import dagger.Lazy
import app.cache.RequestFactory
import app.data.repository.delete.EntityDeleteRequest
import app.data.request2.TasksRepository
import com.zalvalin.projects.business.entity.task.Task
import draft.marker.DraftMarkerInstance

class TaskUpdater(
    private val repoProvider: Lazy<RequestFactory<Long, Task>>,
    private val updateDelegate: TasksRepository,
) : EntityDeleteRequest<Long, DraftMarkerInstance>("Task") {
    override fun getDataRepository(): RequestFactory<Long, Task> {
        return repoProvider.get()
    }

    override fun performDelete(id: Long, payload: DraftMarkerInstance) {
        updateDelegate.deleteTask(id)
    }
}
