/*
 * Connects a TaskPage presenter to the app's event dispatcher through OrderedPresenter, and
 * implements TaskListContract and FilterActions. It takes callbacks for single tasks, updates,
 * timeouts, load completion and adding, removing or clearing saved filters. Each callback here
 * returns without changing any state.
 */
package app.task.listener

import app.broadcast.BroadcastDispatcher
import app.cache.count.OrderedPresenter
import app.cache.sync.FilterActions
import app.events.AppEventType
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage

/**
 * The dispatcher is only forwarded to the superclass constructor, so this class holds no state.
 */
class TaskListener(eventManager: BroadcastDispatcher<AppEventType>) : OrderedPresenter<TaskPage>(eventManager)
        , TaskListContract, FilterActions {


    //region Listeners
    override fun onEntity(task: Task, params: DataParams) {

    }

    override fun onTaskUpdated(data: Task, params: DataParams) {
    }

    override fun onTimeout(errorId: Long) {

    }
    //endregion

    override fun addFilter(savedFilter: SavedFilter) {

    }

    override fun onTasksLoaded() {

    }

    override fun clearFilters() {

    }

    override fun removeFilter(savedFilter: SavedFilter) {

    }

}
