/*
 * Drives a paged task list whose contents depend on an applied saved filter, a completed-tasks
 * flag and a sort order, and keeps them in step with helper interactors for column defaults, saved
 * filters and task completion. Real changes to savedFilter or showCompletedTasks go through the
 * observable delegate, which refreshes, resets listeners and disables the source. setEnabled may
 * first run an optional request that clears an ordering table before it changes state. Subclasses
 * supply the request builders and names for pages, single tasks and a prefetch. onInitialized must
 * run before completion updates and saved-filter data can flow back in through the two inner
 * listeners.
 */
package app.tasks.contract

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.data.isFresh
import app.cache.draft.listener.DraftItemListener
import app.cache.draft.listener.ForwardingUpdateListener
import app.cache.sync.FilterActions
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.task.board.column.ColumnView
import app.task.update.AssigneeLoader
import app.task.update.TaskCompletionSetter
import app.tasks.contract.TaskListContract.SortOrder
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskInfo
import data.access.event.EntityDeletedEvent
import data.access.event.EntityEvent
import task.TaskFilterParams
import task.TaskRepository
import g.f.h.b.a.h0.events.TaskUpdatedEvent
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * TaskParamsType is whatever getPage builds for a page number; it is fed to both createPageRequest
 * and createPrefetchRequest.
 */
@Suppress("LeakingThis")
abstract class AbstractTaskListPresenter<TasksPageType : Any, TaskType: TaskInfo, TaskParamsType, Listener: TaskListContract.TaskListener<TasksPageType, TaskType>>(
    private val tasksRepo: TaskRepository,
    private val defaultsInteractor: ColumnView,
    private val savedFilterInteractor: SavedFilterView,
    private val completeTaskInteractor: AssigneeLoader,
    eventManager: BroadcastDispatcher<AppEventType>
) : PaginatedInteractor<TasksPageType, TaskInfo, Listener>(eventManager),
    TaskListContract<TasksPageType, TaskType, Listener>,
    TaskCompletionSetter {

    /**
     * Any real change, such as null to a filter or one filter to another, reloads the list;
     * assigning an equal value does nothing.
     */
    open var savedFilter: SavedFilter? by observable<SavedFilter?>(null)

    var showCompletedTasks: Boolean by observable(false)

    /**
     * It is created once and attached in onInitialized; onAssigneesLoaded only swaps its delegate,
     * so the attachment is kept.
     */
    private val taskUpdateObserver = TaskUpdateObserver()

    private val defaultSortOrder = SortOrder.USER_MANUAL_ORDER

    init {
        savedFilterInteractor.setFilterName("projectTasks")
    }

    protected fun getTasksRepo() = tasksRepo

    protected fun getDefaultsInteractor() = defaultsInteractor

    /**
     * The sync time is the applied filter's id, or null with no filter, so isSyncing follows
     * whether a valid saved filter is set.
     */
    override fun getSyncTime(): Long? = savedFilter?.id

    override fun isSyncing() = SavedFilter.isValidId(syncTime)

    /**
     * A changed value reloads the list, whose pages are built from it.
     */
    protected fun <T> observable(initial: T) =
        Delegates.observable(initial) { _, old, new ->
            if (old != new) {
                refresh()
                notifyListenersReset()
                // This goes through the override below with false, so no ordering clear runs and
                // the saved filter interactor is disabled along with the base.
                setEnabled(false)
            }
        }

    /**
     * By default this is true only when getDefaultSortOption() resolves to a manual order; it
     * gates the ordering clear in setEnabled and the reload in handleDataItem.
     */
    protected open val isEditable get() = isCompletedTasksShown()

    override fun onProjectChanged(projectId: Long) {
        savedFilterInteractor.onProjectChanged(projectId)
    }

    override fun setFlattened(flattened: Boolean) {
        if (shouldRegisterSavedFilterListener()) {
            // The saved filter interactor is enabled only while the list is flattened, and only
            // for subclasses that register its listener.
            savedFilterInteractor.setEnabled(flattened)
        }
    }

    override fun getProjectId() = savedFilterInteractor.projectId

    // Toggles whether completed tasks are shown and returns the new state
    override fun toggleCompletedTasks(): Boolean {
        // An applied saved filter is dropped through clearSavedFilter() before the toggle, so the completed
        // view never opens with a filter still set.
        if (savedFilter != null) clearSavedFilter()

        // The assignment reloads through the delegate; if a filter was dropped above, its own
        // reload has already run.
        showCompletedTasks = !showCompletedTasks

        return showCompletedTasks
    }

    override fun setCompletedTasksVisible(visible: Boolean) {
        showCompletedTasks = visible
    }

    override fun isEmpty() = showCompletedTasks

    override fun getEntityClass(): Class<*> = TaskInfo::class.java

    override fun onAssigneesLoaded(assigneeLoader: DraftItemListener<List<Long>, Task>?) {
        // TaskUpdateObserver forwards to this delegate after it refetches the task.
        taskUpdateObserver.delegate = assigneeLoader
    }

    override fun onInitialized() {
        super.onInitialized()
        // The completion observer is always attached; the saved filter listener is attached only
        // when the subclass allows it.
        attachInteractor(completeTaskInteractor, taskUpdateObserver)
        if (shouldRegisterSavedFilterListener()) {
            attachInteractor(savedFilterInteractor, SavedFilterListener())
        }
    }

    override var sortOption: SortOrder
        get() = defaultsInteractor.selectedColumn
            ?.takeIf { it in getSortOptions() }
            ?: getDefaultSortOrder()
        set(value) {
            defaultsInteractor.setCallback(value)
            // A manual order first clears the ordering table and restarts from its callback; other
            // orders restart at once.
            if (value.isManual()) {
                clearOrderingTable { restartIfLoading() }
            } else {
                restartIfLoading()
            }
        }

    override fun getPrimaryPolicy(): DataStrategy =
        if (isSortingLocked) DataStrategy.CACHE_FIRST_STRATEGY
        else super.getPrimaryPolicy()

    private val isSortingLocked get() = isSyncing || showCompletedTasks

    /**
     * Example: while syncing, any sort gives FLATTENED_TASK_LIST_MANUAL; with completed tasks
     * shown, USER_MANUAL_ORDER becomes ACTIVE_FIRST, while ALPHABETICAL-like other orders pass
     * through unchanged.
     */
    private fun resolveSortOrder(sort: SortOrder) = when {
        isSyncing -> SortOrder.FLATTENED_TASK_LIST_MANUAL
        showCompletedTasks && sort == SortOrder.USER_MANUAL_ORDER -> SortOrder.ACTIVE_FIRST
        else -> sort
    }

    override fun setEnabled(enabled: Boolean) {
        val setState = {
            super.setEnabled(enabled)
            setFlattened(enabled)
        }
        // Enabling an editable list waits for the ordering clear; disabling, or enabling a
        // non-editable list, applies at once.
        if (enabled && isEditable) {
            clearOrderingTable { setState() }
        } else {
            setState()
        }
    }

    private fun clearOrderingTable(callback: (() -> Unit)? = null) {
        // When createClearOrderingRequest() returns null, only the callback runs.
        // The base version always returns null.
        createClearOrderingRequest().also { if (it == null) callback?.invoke() }?.let {
            it.setContextKey(getTagForRequest())
            // Success and error both run the callback, so callers continue whether or not the
            // clear worked.
            it.setSuccessCallback { callback?.invoke() }
            it.setErrorCallback { callback?.invoke() }
            storeCallback(CALLBACK_KEY_CLEAR_ORDERING, it.execute())
        }
    }

    override fun fetchPage(pageNumber: Int, params: DataParams) {
        requestPage(createPageRequest(getPage(pageNumber)), pageNumber,
            getPageRequestName(pageNumber), params)
    }

    override fun pause() {
        super.pause()
        // Runs on pause with page-1 parameters by default; a null builder from the subclass only
        // logs.
        createPrefetchRequest(createTasksParams())?.let {
            executeRequestWithCallback(it, getPrefetchRequestName()) { items, params, _ ->
                notifyCompletionChanges(items.get(), params)
            }
        } ?: Timber.i("No prefetch request specified for prefetching tasks")
    }

    override fun setSyncTime(filterId: Long) {
        if (showCompletedTasks) {
            // Leaving the completed view also clears any current filter, so the new id is applied
            // from an empty filter state.
            toggleCompletedTasks()
        }

        clearOrderingTable()
        // The filter itself arrives later through SavedFilterListener.onData.
        savedFilterInteractor.setFilterId(filterId)
    }

    protected open fun createClearOrderingRequest(): DataRequest.DataRequestBuilder<Boolean>? {
        return null
    }

    override fun clearSavedFilter() {
        savedFilterInteractor.reset()
        savedFilter = null
        setEnabled(false)
        // Listeners clear their filter display only after local state has been reset.
        getListeners().filterIsInstance<FilterActions>()
            .forEach { it.clearFilters() }
    }

    override fun getDefaultSortOption(): SortOrder = resolveSortOrder(sortOption)

    override fun onEntityUpdatedById(entityId: Long) {
        super.onEntityUpdatedById(entityId)
        // The refetch uses forceRefresh false, so its strategy comes from
        // pickSingleRequestType(false).
        fetchTask(entityId, false)
    }

    override fun setCompleted(taskId: Long, completed: Boolean) {
        completeTaskInteractor.setCompleted(taskId, completed)
    }

    override fun untrackParams(response: Resource<*>, params: DataParams, callbackKey: String) {
        super.untrackParams(response, params, callbackKey)
        // Example: an editable list receiving a fresh response for a non-forced request reloads
        // fully and re-enables; a forced or stale response changes nothing.
        handleDataItem(response, params.forceRefresh)
    }

    override fun getSortOptions(): List<SortOrder> = emptyList()

    open fun fetchTask(taskId: Long, forceRefresh: Boolean) {
        val name = getTaskRequestName(taskId)
        val params = DataParams.create(forceRefresh)

        createTaskRequest(taskId).apply {
            setStrategy(pickSingleRequestType(forceRefresh))
            setSimpleSuccessCallback { onTaskFetched(it, params) }
            setErrorCallback { e -> onRequestError(e, params, name) }
            setContextKey(getTagForRequest())
            storeCallback(name, execute())
        }
    }

    protected open fun shouldHandleEvent(event: TaskUpdatedEvent): Boolean = true

    protected open fun onTaskFetched(task: TaskType, params: DataParams) {
        // Completed tasks reach listeners as updates, all other tasks as entities.
        if (task.isCompleted) notifyListeners { it.onTaskUpdated(task, params) }
        else notifyListeners { it.onEntity(task, params) }
    }

    protected open fun shouldRegisterSavedFilterListener(): Boolean = true

    protected fun isCompletedTasksShown() = getDefaultSortOption().isManual()

    protected open fun createTasksParams() = getPage(1)

    protected open fun getDefaultSortOrder() = defaultSortOrder

    override fun acceptsEvent(event: EntityEvent<*>): Boolean = if (event is TaskUpdatedEvent) {
        // Task updates are ignored while isCompletedTasksShown() is true; other events pass only
        // when they are deletions.
        !isCompletedTasksShown() && shouldHandleEvent(event)
    } else {
        event is EntityDeletedEvent
    }

    protected abstract fun getPageRequestName(pageNumber: Int): String

    protected abstract fun getTaskRequestName(taskId: Long): String

    protected fun createPageParams() = TaskFilterParams.Factory.create(showCompletedTasks)

    protected abstract fun getPage(pageNumber: Int): TaskParamsType

    protected abstract fun getPrefetchRequestName(): String

    protected abstract fun createTaskRequest(taskId: Long): DataRequest.DataRequestBuilder<TaskType>

    protected abstract fun createPageRequest(params: TaskParamsType): DataRequest.DataRequestBuilder<TasksPageType>

    protected abstract fun createPrefetchRequest(params: TaskParamsType): DataRequest.DataRequestBuilder<List<TaskType>>?

    private fun handleDataItem(response: Resource<*>, forceRefresh: Boolean) {
        // The forceRefresh check matters: a forced reload that came back fresh would otherwise
        // start another reload.
        if (isEditable && !forceRefresh && response.isFresh()) {
            refresh()
            notifyListenersReset()
            setEnabled(true)
        }
    }

    private inner class TaskUpdateObserver : ForwardingUpdateListener<List<Long>, Task>() {
        override fun onData(data: Task, params: DataParams) {
            // The task is refetched before the data is forwarded to the delegate.
            fetchTask(data.id, false)
            super.onData(data, params)
        }
    }

    private inner class SavedFilterListener : SavedFilterView.SavedFilterViewListener {

        override fun onFilterSaved(section: String, id: Long, isBeingDeleted: Boolean) {
            clearOrCreateDataSource()
        }

        override fun onData(data: SavedFilter, params: DataParams) {
            if (savedFilter != data) {

                // Listeners get removeFilter for the previously applied filter before the incoming
                // one is stored, then addFilter after. An identical filter is ignored.
                val previous = savedFilter
                if (previous != null) getListeners().filterIsInstance<FilterActions>()
                    .forEach { it.removeFilter(previous) }

                savedFilter = data

                getListeners().filterIsInstance<FilterActions>()
                    .forEach { it.addFilter(data) }
            }
        }

        override fun showErrorWithParams(error: Boolean, params: DataParams) {
            // An error is passed on to listeners; a non-error result drops the applied filter.
            if (error) {
                notifyListeners {
                    it.showErrorWithParams(error, params)
                }
            } else {
                clearOrCreateDataSource()
            }
        }

        private fun clearOrCreateDataSource() {
            // It acts only when a filter is set; setting null reloads the list through the
            // delegate before listeners clear their filters.
            savedFilter?.let {
                savedFilter = null
                getListeners().filterIsInstance<FilterActions>()
                    .forEach { it.clearFilters() }
            }
        }

    }

    private fun notifyCompletionChanges(tasks: List<TaskType>, params: DataParams) {
        // An empty prefetch result notifies nobody.
        if (tasks.isEmpty()) return
        tasks
            .filter { it.isCompleted && !it.isArchived }
            .forEach { notifyListeners { l -> l.onTaskUpdated(it, params) } }
        // Archived tasks are removed as deletions whether completed or not, and the cast needs
        // each one to be a BusinessIdEntity.
        tasks
            .filter { it.isArchived }
            .forEach { onEntityDeletedById((it as BusinessIdEntity).id) }
    }

    companion object {
        /**
         * This key is the one clearOrderingTable stores its pending request under.
         */
        private const val CALLBACK_KEY_CLEAR_ORDERING = "callback_key_clear_ordering_table"
    }
}
