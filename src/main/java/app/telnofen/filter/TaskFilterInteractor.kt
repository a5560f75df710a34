/*
 * Builds page queries for the global task view and always fetches them without a cache. It keeps
 * its filter text and project id in the shared FilterActionsDelegate rather than in its own
 * fields. Each page query comes from the task view's page parameters and the current filter term,
 * with the user then stripped. The same request path serves both numbered pages and parameter
 * creation.
 */
package app.telnofen.filter

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.task.listener.GlobalTaskListContract
import app.tasks.contract.tasklist.AbstractTaskListPresenter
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
) : AbstractTaskListPresenter<
        GlobalTaskPage,
        GlobalTask,
        GlobalTaskParams>(
    eventManager,
    tasksInteractor,
    orderInteractor,
    networkStateNotifier
),
    GlobalPageList {

    /**
     * Ignores keepData, so every load uses the delegate's NO_CACHE strategy.
     */
    override fun selectPolicy(keepData: Boolean): DataStrategy =
        filterActionsDelegate.getDefaultRequest()

    /**
     * Passing true makes the delegate apply withoutUser, so these queries carry no user.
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

    /**
     * Gives the same result as getPage, so both paging paths build identical queries.
     */
    override fun createParamsAt(page: Int): GlobalTaskParams = getPage(page)

    override fun createRequestFor(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<GlobalTaskPage> =
        filterActionsDelegate.loadTaskPage(query)

    /**
     * Reads and writes the delegate's taskFilter, which starts as "all".
     */
    override fun getText(): String = filterActionsDelegate.taskFilter

    override fun setText(text: String) {
        filterActionsDelegate.taskFilter = text
    }

    override fun getProjectId(): Long = filterActionsDelegate.projectId

}
