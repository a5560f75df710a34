/*
 * Presents a paged global task list driven by a named filter and by a user id that doubles as the
 * project id of its request helper. Parameter building, cache keys and repository requests are all
 * handed to GlobalTaskRequests. Filter text, completed-task visibility and the empty state are
 * read from or pushed into NamedFilterInteractor. setUserId should run before pages are requested,
 * because it sets the id inside the helper that every page and prefetch cache key contains.
 * Initialization wires the filter listener before the first ordered load.
 */
package app.telnofen.filter

import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.tasks.contract.AbstractTaskListPresenter
import app.tasks.contract.TaskListContract
import app.task.board.column.ColumnView
import app.task.board.grid.GridLabel
import app.task.board.grid.NamedFilterInteractor
import app.task.listener.GlobalTaskListContract
import app.task.update.AssigneeLoader
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import task.GlobalTaskParams
import task.TaskRepository

class GlobalTaskListInteractor(
    private val globalTaskRequestActions: GlobalTaskRequests,
    private val namedFilterInteractor: NamedFilterInteractor,
    private val orderInteractor: GlobalTaskListContract,
    defaultsInteractor: ColumnView,
    savedFilterInteractor: SavedFilterView,
    completeTaskInteractor: AssigneeLoader,
    private val activeAccountInteractor: UserSession,
    tasksRepo: TaskRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : AbstractTaskListPresenter<
        GlobalTaskPage,
        GlobalTask,
        GlobalTaskParams,
        TaskListContract.TaskSelectionListener<GlobalTaskPage, GlobalTask>>(
    tasksRepo,
    defaultsInteractor,
    savedFilterInteractor,
    completeTaskInteractor,
    eventManager
), GlobalUserView,
    GridLabel
{

    // Fixed page size of 50, exposed through getSize2 and passed into every page query.
    private val pageSize = 50

    private val sortOrder =
        TaskListContract.SortOrder.START_DATE_OLDEST_FIRST

    // Runs the base setup first, then registers a filter-change listener. On each filter change it
    // refreshes, resets listeners and disables itself. Only after that does it start loading with
    // the ordering contract, which serves as both arguments.
    protected override fun onInitialized() {
        super.onInitialized()
        val userSelectionListener = NamedFilterInteractor.FilterChangeListener(
            getDefaultsInteractor()
        ) {
            refresh()
            notifyListenersReset()
            setEnabled(false)
        }
        attachInteractor(namedFilterInteractor, userSelectionListener)
        loadWithOrder(orderInteractor, orderInteractor)
    }

    // Stays -1 until setUserId runs, and isActive checks participation for this value.
    private var currentUserId: Long = -1

    override fun getUserId(): Long = currentUserId

    // Stores the id and passes it to the request helper as its project id, so page and prefetch
    // cache keys change with it. It then selects the matching defaults item and copies that item's
    // name into the named filter's text.
    override fun setUserId(value: Long) {
        currentUserId = value
        globalTaskRequestActions.setProjectId(value)
        getDefaultsInteractor().selectItem(value)
        setText(getDefaultsInteractor().name)
    }

    protected override fun getDefaultSortOrder(): TaskListContract.SortOrder {
        return sortOrder
    }

    override fun getPrefetchRequestName() =
        globalTaskRequestActions.getPrefetchCacheKey()

    // Returns the named filter's completed-filter flag rather than checking for loaded tasks.
    override fun isEmpty(): Boolean =
        namedFilterInteractor.isCompletedFilter()

    // Calls isTaskCompleted with its default task id of -1, which clears task ordering for the
    // stored project id.
    protected override fun createClearOrderingRequest():
            DataRequest.DataRequestBuilder<Boolean> =
        globalTaskRequestActions.isTaskCompleted()

    // Passes this presenter as the filter source, so the search text comes from the named filter
    // and the sort option from this presenter. onlyMyTasks keeps its default.
    override fun getPage(pageIndex: Int): GlobalTaskParams {
        return globalTaskRequestActions.buildParams(
            this,
            pageIndex,
            getSize2()
        )
    }

    override fun getSize2(): Int = pageSize

    protected override val isEditable: Boolean
        get() = globalTaskRequestActions.isPrefetchEnabled()

    override fun getTaskRequestName(taskId: Long) =
        globalTaskRequestActions.getTaskCacheKey(taskId)

    override fun getPageRequestName(pageIndex: Int): String =
        globalTaskRequestActions.getPageCacheKey(pageIndex)

    protected override fun createPrefetchRequest(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<List<GlobalTask>> =
        globalTaskRequestActions.loadTasks(query)

    // Builds the base parameters first and then passes them through the named filter's castParams.
    protected override fun createTasksParams(): GlobalTaskParams =
        namedFilterInteractor.castParams(
            super.createTasksParams()
        )

    protected override fun createTaskRequest(taskId: Long):
            DataRequest.DataRequestBuilder<GlobalTask> =
        globalTaskRequestActions.loadTask(taskId)

    protected override fun createPageRequest(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<GlobalTaskPage> =
        globalTaskRequestActions.loadTaskPage(query)

    // The flag is forwarded as the completed-visibility state of the named filter.
    override fun setCompletedTasksVisible(visible: Boolean) {
        super.setCompletedTasksVisible(visible)
        namedFilterInteractor.setCompletedVisible(visible)
    }

    // Returns false for the initial -1 unless the session counts that id as a participant.
    override fun isActive(): Boolean =
        activeAccountInteractor
            .isParticipant(currentUserId)

    protected override fun shouldRefreshOnVisible() = true

    override fun shouldRegisterSavedFilterListener() = false

    override fun getText(): String = namedFilterInteractor.text

    override fun setText(text: String) {
        namedFilterInteractor.text = text
    }
}
