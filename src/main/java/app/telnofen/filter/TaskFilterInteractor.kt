package app.telnofen.filter

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.task.listener.GlobalTaskListContract
import app.tasks.contract.TaskListContract
import app.tasks.contract.tasklist.FilteredTaskListPresenter
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import task.GlobalTaskParams

class TaskFilterInteractor(
    eventManager: BroadcastDispatcher<AppEventType>,
    networkStateNotifier: ConnectivityMonitor,
    private val tasksInteractor: GlobalTaskView,
    orderInteractor: GlobalTaskListContract,
    private val filterActionsDelegate: FilterActionsDelegate
) : FilteredTaskListPresenter<
        GlobalTaskPage,
        GlobalTask,
        GlobalTaskParams,
        TaskListContract.TaskSelectionListener<GlobalTaskPage, GlobalTask>>(
    eventManager,
    tasksInteractor,
    orderInteractor,
    networkStateNotifier
),
    GlobalPageList {

    /**
     * Every reload uses NO_CACHE, whatever keepData is.
     */
    override fun selectPolicy(keepData: Boolean): DataStrategy =
        filterActionsDelegate.getDefaultRequest()

    /**
     * Passing true means the built params go through withoutUser. TaskListFilterInteractor passes
     * false instead.
     */
    override fun getPage(pageIndex: Int): GlobalTaskParams {
        return filterActionsDelegate
            .buildParams(
                tasksInteractor,
                pageIndex,
                getFilterTerm(),
                true
            )
    }

    override fun fetchPage(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<GlobalTaskPage> =
        filterActionsDelegate.loadTaskPage(query)

    /**
     * text and projectId are stored in the delegate rather than here. Any other holder of the same
     * delegate reads and writes the same values.
     */
    override var text: String by filterActionsDelegate::taskFilter

    override var projectId: Long by filterActionsDelegate::projectId

}
