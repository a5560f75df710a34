/*
 * Builds page queries for a task list tied to a user, fetching them without a cache through the
 * shared FilterActionsDelegate. Filter text and project id live in the delegate, while the user id
 * and active state are forwarded to the GlobalUserView it wraps. Queries take that view's page
 * parameters, with the search text replaced by any non-blank filter term and the user kept.
 */
package app.telnofen.filter

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.task.listener.GlobalTaskListContract
import app.tasks.contract.TaskListContract
import app.tasks.contract.tasklist.AbstractTaskListPresenter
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
) : AbstractTaskListPresenter<
        GlobalTaskPage,
        GlobalTask,
        GlobalTaskParams>(
    eventManager,
    tasksInteractor,
    orderInteractor,
    networkStateNotifier
),
    GlobalUserPageView {

    /**
     * Ignores keepData and always takes the delegate's NO_CACHE strategy.
     */
    override fun selectPolicy(keepData: Boolean): DataStrategy =
        filterActionsDelegate.getDefaultRequest()

    /**
     * Passing false skips withoutUser, so the query keeps the user from the view's own parameters.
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

    /**
     * Delegates to getPage, so creating parameters for a page and requesting that page produce the
     * same query.
     */
    override fun createParamsAt(page: Int): GlobalTaskParams = getPage(page)

    override fun createRequestFor(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<GlobalTaskPage> =
        filterActionsDelegate.loadTaskPage(query)

    override fun getText(): String = filterActionsDelegate.taskFilter

    override fun setText(text: String) {
        filterActionsDelegate.taskFilter = text
    }

    override fun getProjectId(): Long = filterActionsDelegate.projectId

    /**
     * User id and the active flag are read from and written straight to the wrapped view. This
     * presenter keeps no copy that could go stale.
     */
    override fun getUserId(): Long = tasksInteractor.userId

    override fun setUserId(value: Long) {
        tasksInteractor.userId = value
    }

    override fun isActive(): Boolean = tasksInteractor.isActive

}
