/*
 * Base presenter for a paged, text-filterable task list. It builds on TextFilterInteractor for
 * loading and passes TaskListContract calls to tasksInteractor. onInitialized registers a private
 * TaskListListener with that interactor, so the interactor's events reach this presenter's
 * listeners through it, and then starts loading through orderInteractor. Changes that alter what
 * is shown (adding, removing or clearing filters, and completed-task visibility) are followed by
 * reapplyFilter, and a sort change is followed by restartIfLoading. Subclasses supply the paging
 * params and the request builder through createParamsAt and createRequestFor.
 */
package app.tasks.contract.tasklist

import app.listener.StringListener
import app.interactor.params.DataParams
import app.cache.key2.PageKey
import app.events.AppEventType
import data.access.params.TextFilterable
import app.cache.sync.SyncControl
import app.cache.sync.TextFilterInteractor
import app.cache.sync.TextFilterInteractor.FetchMode
import app.project.input.TitleSetter
import app.tasks.contract.TaskListContract
import app.tasks.contract.TaskListContract.SortOrder
import app.tasks.contract.TaskListContract.TaskSelectionListener
import app.task.update.AssigneeListener
import app.task.update.TaskCompletionSetter
import app.task.listener.PagedListSource
import app.broadcast.BroadcastDispatcher
import app.network.ConnectivityMonitor
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.task.TaskInfo

/**
 * Params must be both a PageKey and TextFilterable; every TaskListContract member not overridden
 * here goes straight to tasksInteractor through interface delegation.
 */
abstract class AbstractTaskListPresenter<Page : app.core.paging.Page<Entity>, Entity : TaskInfo, Params>(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val tasksInteractor: TaskListContract<Page, Entity, TaskSelectionListener<Page, Entity>>,
    private val orderInteractor : PagedListSource<Page, Entity>,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<Page, Entity, Params, TaskSelectionListener<Page, Entity>>(eventManager, networkStateNotifier),
    TaskListContract<Page, Entity, TaskSelectionListener<Page, Entity>> by tasksInteractor,
    TitleSetter,
    StringListener,
    SyncControl,
    TaskCompletionSetter,
    AssigneeListener
        where Params : PageKey, Params : TextFilterable {

    // Bridges interactor callbacks to the presenter. Entity, task-update, timeout and filter
    // events are forwarded to registered listeners, while load-state, data-page, key-count and
    // error callbacks do nothing.
    private inner class TaskListListener : TaskSelectionListener<Page, Entity> {
        /**
         * Not an override; it hands the countdown to the presenter's own onTick.
         */
        fun onTick(countDown: Long) = this@AbstractTaskListPresenter.onTick(countDown)

        override fun onTimeout(delayTime: Long) = notifyListeners { it.onTimeout(delayTime) }

        override fun showErrorWithParams(isTimeout: Boolean, params: DataParams) = Unit

        override fun onTasksLoaded() = Unit

        override fun onLoadComplete() = Unit

        override fun countKeys(orderMap: Map<Long, Int>) = Unit

        override fun onData(data: Page, params: DataParams) = Unit

        override fun onEntity(data: Entity, params: DataParams) = notifyListeners { it.onEntity(data, params) }

        override fun onTaskUpdated(task: Entity, params: DataParams) = notifyListeners { it.onTaskUpdated(task, params) }

        /**
         * Each filter callback first informs listeners and then reapplies the filter, so the list
         * is rebuilt against the changed filter set.
         */
        override fun clearFilters() {
            notifyListeners { it.clearFilters() }
            reapplyFilter()
        }

        override fun addFilter(savedFilter: SavedFilter) {
            notifyListeners { it.addFilter(savedFilter) }
            reapplyFilter()
        }

        override fun removeFilter(savedFilter: SavedFilter) {
            notifyListeners { it.removeFilter(savedFilter) }
            reapplyFilter()
        }
    }

    // While isSyncing is true, data comes only from the cache; otherwise the superclass picks the
    // strategy from the rotation flag.
    override fun selectPolicy(isRotated: Boolean): DataStrategy {
        if (isSyncing) return DataStrategy.CACHE_ONLY_STRATEGY
        return super.selectPolicy(isRotated)
    }


    // The toggle's result is returned unchanged; reapplyFilter runs only after the interactor has
    // flipped the setting.
    override fun toggleCompletedTasks() = tasksInteractor.toggleCompletedTasks().also { reapplyFilter() }

    override fun onInitialized() {
        // Attaching before loadWithOrder means the listener is already in place when loading
        // begins.
        attachInteractor(tasksInteractor, TaskListListener())
        loadWithOrder(orderInteractor, orderInteractor)
    }

    override fun setSyncTime(time: Long) {
        tasksInteractor.setSyncTime(time)
    }

    override fun isEmpty() = tasksInteractor.isEmpty()

    override fun getSortOptions() = tasksInteractor.getSortOptions()

    override var sortOption: SortOrder
        get() = tasksInteractor.sortOption
        set(sortOrder) {
            tasksInteractor.sortOption = sortOrder
            // The new order is stored on the interactor first, so a restarted load uses it.
            restartIfLoading()
        }

    override fun getSize2() = tasksInteractor.getSize2()

    override fun loadNextDataPage() = super.loadNextDataPage()

    override fun onFilterTermApplied(filterTerm: CharSequence) {
        super.onFilterTermApplied(filterTerm)
        // After the superclass has handled the term, the interactor is switched to non-flattened
        // mode for any applied term.
        setFlattened(false)
    }

    override fun setFlattened(flatten: Boolean) {
        tasksInteractor.setFlattened(flatten)
    }

    override fun getDefaultSortOption() = tasksInteractor.getDefaultSortOption()

    // The flag goes to the interactor before the filter is reapplied, so the refiltered list sees
    // the new visibility.
    override fun setCompletedTasksVisible(loading: Boolean) {
         tasksInteractor.setCompletedTasksVisible(loading)
        reapplyFilter()
    }

    override fun getSyncTime() = tasksInteractor.getSyncTime()

    override fun createParams(item: Int) = createParamsAt(item)

    // The fetch mode is ignored; the builder depends only on params.
    override fun createRequest(
        params: Params,
        strategy: FetchMode
    ): DataRequest.DataRequestBuilder<Page> {
        return createRequestFor(params)
    }

    // Subclass hook that builds the paging params for the given item position.
    abstract fun createParamsAt(item: Int): Params

    // Subclass hook that builds the page request for the given params.
    abstract fun createRequestFor(config: Params): DataRequest.DataRequestBuilder<Page>

    override fun clearSavedFilter() {
        tasksInteractor.clearSavedFilter()
    }
}
