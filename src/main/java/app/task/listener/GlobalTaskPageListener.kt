/*
 * Connects a GlobalTaskPage presenter to the app's event dispatcher, which it hands to
 * OrderedPresenter. It takes the GlobalTaskListContract callbacks for single tasks, task updates,
 * timeouts, load completion and saved-filter changes. Each callback here returns without changing
 * any state.
 */
package app.task.listener

import app.broadcast.BroadcastDispatcher
import app.cache.count.OrderedPresenter
import app.events.AppEventType
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage

/**
 * The dispatcher goes straight to the superclass, and this class keeps no field of its own.
 */
class GlobalTaskPageListener(eventManager: BroadcastDispatcher<AppEventType>)
    : OrderedPresenter<GlobalTaskPage>(eventManager), GlobalTaskListContract {
    //region Listeners
    override fun onEntity(task: GlobalTask, params: DataParams) {

    }

    override fun onTaskUpdated(data: GlobalTask, params: DataParams) {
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
