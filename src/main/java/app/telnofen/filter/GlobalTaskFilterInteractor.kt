/*
 * Presenter for the global task list in which FilterActionsDelegate owns the request strategy,
 * parameter building, page loading, project id and filter text. This class mostly forwards to it.
 * taskFilter reads and writes the delegate's own taskFilter, so anything else holding the same
 * delegate sees the same value. getPage combines GlobalView state, the page number, the current
 * filter term and a fixed true flag.
 */
package app.telnofen.filter

import app.broadcast.BroadcastDispatcher
import app.cache.key2.PageKey
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.task.listener.GlobalTaskListContract
import app.tasks.contract.tasklist.AbstractTaskListPresenter
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import task.GlobalTaskParams

class GlobalTaskFilterInteractor(
	eventManager: BroadcastDispatcher<AppEventType>, networkStateNotifier: ConnectivityMonitor,
	private val tasksInteractor: GlobalView,
	orderInteractor: GlobalTaskListContract,
	private val filterActionsDelegate: FilterActionsDelegate
) : AbstractTaskListPresenter<GlobalTaskPage, GlobalTask, GlobalTaskParams>(eventManager, tasksInteractor, orderInteractor, networkStateNotifier), GlobalPageView, GlobalPageList {

	/**
	 * pageRequestType is ignored. Both page and refresh requests get the delegate's default
	 * strategy.
	 */
	override fun selectPolicy(pageRequestType: Boolean): DataStrategy = filterActionsDelegate.getDefaultRequest()

	/**
	 * The parameters are rebuilt on every call, so a filter term changed between pages shows up in
	 * the next page's parameters.
	 */
	override fun getPage(page: Int): GlobalTaskParams {
		return filterActionsDelegate.buildParams(tasksInteractor, page, getFilterTerm(), true)
	}

	override fun onProjectChanged(projectId: Long) {
		// The delegate is updated first, so by the time tasksInteractor reacts, getProjectId
		// already returns the new id.
		filterActionsDelegate.projectId = projectId
		tasksInteractor.onProjectChanged(projectId)
	}

	override fun getProjectId(): Long = filterActionsDelegate.projectId

	override fun createParamsAt(page: Int): GlobalTaskParams = getPage(page)

	override fun createRequestFor(params: GlobalTaskParams): DataRequest.DataRequestBuilder<GlobalTaskPage> {
		return filterActionsDelegate.loadTaskPage(params)
	}

	/**
	 * The bound reference captures this delegate instance at construction, and every get and set
	 * goes straight to that delegate's field.
	 */
	private val taskFilterProperty = filterActionsDelegate::taskFilter

	var taskFilter: String
		get() = taskFilterProperty.get()
		set(value) = taskFilterProperty.set(value)

	override fun getText(): String = taskFilter

	override fun setText(text: String) {
		taskFilter = text
	}
}
