/*
 * Loads info for a chosen set of task-list ids, bypassing the cache. setEnabled issues the request
 * with whatever ids are stored at that moment, so setTaskListIds must come first; otherwise the
 * empty default list is sent. Refresh on visibility and on attach are both turned off, which
 * leaves setEnabled as the trigger.
 */
package app.tasklist.info

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.tasklist.query.TaskListRepository
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo

class TaskListInfoPresenter(
    private val taskListsRepo: TaskListRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<List<TaskListInfo>, DataCallback<List<TaskListInfo>>>(eventManager),
    TaskListInfoLoader {

  /**
   * The collection is stored by reference, so later changes by the caller affect both the next
   * request and its callback key.
   */
  private var taskListIds: Collection<Long> = emptyList()

  override fun setTaskListIds(ids: Collection<Long>) {
    taskListIds = ids
  }

  override fun getEntityClass(): Class<*> {
    return TaskList::class.java
  }

  override fun getPrimaryPolicy(): DataStrategy {
    return primaryPolicy
  }

  private val primaryPolicy = DataStrategy.NO_CACHE

  private fun refreshTaskListsInfo(isActive: Boolean) {
    // The key depends on the requested ids so different id sets get separate callbacks
    val callbackKey = String.format("callbacks_key:taskListsInfo:%d", taskListIds.hashCode())
    executeRequestWithFlag(taskListsRepo.getTaskListInfos(taskListIds), callbackKey, isActive)
  }

  override fun shouldRefreshOnVisible(): Boolean {
    return false
  }

  override fun shouldRefreshOnAttach(): Boolean {
    return false
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // Runs for both true and false; the flag is passed unchanged to executeRequestWithFlag.
    refreshTaskListsInfo(enabled)
  }
}
