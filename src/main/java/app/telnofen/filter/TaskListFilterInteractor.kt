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

class TaskListFilterInteractor(
    eventManager: BroadcastDispatcher<AppEventType>,
    networkStateNotifier: ConnectivityMonitor,
    private val tasksInteractor: GlobalUserView,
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
    GlobalUserPageView,
    UserSelectionView {

    /**
     * keepData is ignored. The delegate always returns NO_CACHE.
     */
    override fun selectPolicy(keepData: Boolean): DataStrategy =
        filterActionsDelegate.getDefaultRequest()

    /**
     * Passing false keeps the user in the params, unlike TaskFilterInteractor, which passes true.
     */
    override fun getPage(pageIndex: Int): GlobalTaskParams {
        return filterActionsDelegate
            .buildParams(
                tasksInteractor,
                pageIndex,
                getFilterTerm(),
                false
            )
    }

    override fun fetchPage(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<GlobalTaskPage> =
        filterActionsDelegate.loadTaskPage(query)

    /**
     * These values live in the delegate, so every holder of that delegate sees the same filter
     * text and project id.
     */
    override var text: String by filterActionsDelegate::taskFilter

    override var projectId: Long by filterActionsDelegate::projectId

    /**
     * This class does not store userId. Reads and writes go straight to tasksInteractor.
     */
    override var userId: Long
        get() = tasksInteractor.userId
        set(value) {
            tasksInteractor.userId = value
        }

}
