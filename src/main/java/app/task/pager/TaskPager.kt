/*
 * Declares a task pager with no members of its own: all paging, event and connectivity behaviour
 * comes from UnsupportedTextFilterInteractor, typed for TaskPage pages of Task items, TaskParams
 * and a TaskListener.
 */
package app.task.pager

import app.cache.sync.UnsupportedTextFilterInteractor
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.tasks.contract.TaskListContract.TaskListener
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import task.TaskParams

/**
 * Both constructor arguments go straight to the base class.
 */
class TaskPager(
        eventManager: BroadcastDispatcher<AppEventType>,
        networkStateNotifier: ConnectivityMonitor
): UnsupportedTextFilterInteractor<TaskPage, Task, TaskParams, TaskListener<TaskPage, Task>>(eventManager, networkStateNotifier)
