/*
 * Shows the user's notifications as a paginated, sectioned list and serves as the navigation
 * surface for the many callbacks the list and its presenters raise. Injection in onCreate supplies
 * three presenters: notificationsPresenter feeds the list, takes item clicks and acts as
 * pagination source and action handler, while globalAddPresenter drives the speed dial and add
 * flow. The adapter is built in onConfigureLayout and handed to the RecyclerView in
 * setupRecyclerView, and both it and the speed dial presenter are dropped in onDestroyView.
 * Navigation calls are forwarded to one of two delegates: globalNavigatorView, whose target is set
 * in onAttach and cleared in onDetach, or navigationViewDelegate, configured in onCreate.
 */
package com.zalvalin.projects.core.notification.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.ProgressItemBinder
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.common.view.grouped.keyed.KeyedItemFactory
import com.zalvalin.projects.core.common.view.fab.FabController
import com.zalvalin.projects.core.home3.ActivityContract
import com.zalvalin.projects.core.home3.ActivityView
import com.zalvalin.projects.core.newitem.view.ProjectNavigationView
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator as FragmentNavigator
import com.zalvalin.projects.core.notification.view.item.NotificationAdapter
import com.zalvalin.projects.core.contract.ProjectContract
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel
import com.zalvalin.projects.core.notification.list.NotificationListPresenter
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.compose.ComposeView
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.status.detail.StatusDismissable
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.list.TaskNavigator
import entity.lifecycle.ItemDiffCallback
import app.ui.list.SectionedTextAdapter
import app.ui.list.TextItemBinder

/**
 * This is the Notification list view of the application
 */
class ProductNotificationsFragment private constructor(
	private val globalNavigatorView: DelegatingNavigator = DelegatingNavigator(),
	private val navigationViewDelegate: ActivityNavigator = ActivityNavigator()
) : PaginatedRecyclerViewFragment(), ProjectContract, TaskCreatorNavigator, AggregateView {

	/**
	 * The public no-arg constructor, which the Android framework needs in order to recreate
	 * fragments, supplies a fresh DelegatingNavigator and keeps the default notification
	 * ActivityNavigator.
	 */
	constructor() : this(DelegatingNavigator())

	/**
	 * These three lateinit presenters stay unset until injection in onCreate, and reading any of
	 * them earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var notificationsPresenter: NotificationListPresenter
	lateinit var globalAddPresenter: ActivityContract
	lateinit var entityCreatedPresenter: ComposeController

	/**
	 * Non-null only from onFabCreated until onDestroyView. showActivities uses a safe call, so
	 * fabs passed outside that window are silently dropped, unlike in showEmptyState and
	 * isLoading.
	 */
	private var speedDialPresenter: ProjectNavigationView? = null

	/**
	 * Passes the speed dial fabs to the speed dial presenter
	 */
	override fun showActivities(speedDialFabs: List<FabController.SecondaryFab>) {
		speedDialPresenter?.showActivities(speedDialFabs)
	}

	/**
	 * Built in onConfigureLayout and cleared in onDestroyView, so getAdapter returns null outside
	 * that span.
	 */
	private var adapter: SectionedTextAdapter? = null

	override fun getAdapter(): RecyclerView.Adapter<*>? {
		return adapter
	}

	/**
	 * Forwards to the hosting activity's statuses listener
	 */
	override fun dismiss() {
		(activityOrThrow as StatusDismissable).dismiss()
	}

	/**
	 * Notifications-specific drawable for the empty state, the default otherwise
	 */
	override fun getStartPosition(state: LoadStatus): Int {
		return when (state) {
			LoadStatus.DEFAULT -> R.drawable.notifications_empty_state
			else -> super.getStartPosition(state)
		}
	}

	/**
	 * Notifications-specific title for the empty state, the default otherwise
	 */
	override fun getEndPosition(state: LoadStatus): Int {
		return when (state) {
			LoadStatus.DEFAULT -> R.string.notifications_empty_title
			else -> super.getEndPosition(state)
		}
	}

	/**
	 * Closes the speed dial
	 */
	override fun showEmptyState() {
		// Throws if called before onFabCreated or after onDestroyView, because
		// speedDialPresenter is null then.
		speedDialPresenter!!.setVisible(false)
	}

	/**
	 * Notifications-specific message for the empty state, the default otherwise
	 */
	override fun getCenterPosition(state: LoadStatus): Int {
		return when (state) {
			LoadStatus.DEFAULT -> R.string.notifications_empty_message
			else -> super.getCenterPosition(state)
		}
	}

	/**
	 * Once a dismissal completes, the add presenter refreshes its state.
	 */
	override fun onDismissed() {
		globalAddPresenter.refresh()
	}

	/**
	 * The enabled state comes entirely from the add presenter.
	 */
	override fun isEnabled(): Boolean {
		return globalAddPresenter.isEnabled()
	}

	override fun onFabCreated(speedDial: FabController) {
		super.onFabCreated(speedDial)
		// A new presenter replaces any earlier one each time the speed dial is set up, and it
		// wraps the fab supplied by the base setup.
		speedDialPresenter = ProjectNavigationView(
			this, requireContext(), globalAddPresenter,
			speedDial, fab, this, this, this
		)
	}

	/**
	 * This is the same presenter instance that getActionHandler returns, so paging and item
	 * actions share one object.
	 */
	override fun getPaginationSource(): MentionsPresenter<*> {
		return notificationsPresenter
	}

	override fun isLoading(): Boolean {
		// Same lifetime rule as showEmptyState: non-null only between onFabCreated and
		// onDestroyView.
		return speedDialPresenter!!.isLoading()
	}

	/**
	 * The base class handles the result first, then the add presenter gets the same request code,
	 * result code and data unchanged.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		globalAddPresenter.onActivityResult(requestCode, resultCode, data)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement both TaskNavigator and ProjectRemovalListener,
		// otherwise these casts throw ClassCastException on attach.
		val tasksListener = (requireActivity() as TaskNavigator)
		val projectHubListener = (requireActivity() as ProjectRemovalListener)
		// FragmentNavigator is an import alias for navigation.activity.ActivityNavigator. It is a
		// different class from the notification.navigation ActivityNavigator held in
		// navigationViewDelegate.
		val navigator = FragmentNavigator(
			this, tasksListener, projectHubListener, requireContext()
		)
		// From here until onDetach, every call forwarded to globalNavigatorView reaches this
		// navigator, which is bound to the current activity.
		globalNavigatorView.setNavigator(navigator)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate and the bindings below, so all three lateinit
		// presenters are already set when they are read.
		ProjectsApplication.getCoreComponent().injectProductNotificationsFragment(this)
		super.onCreate(savedInstanceState)
		// A bound reference to activityOrThrow is passed instead of the activity itself, so the
		// delegate looks up the activity each time it needs it.
		navigationViewDelegate.configureWithoutFragments(this::activityOrThrow) { this }
		// The notifications presenter is registered as the data set presenter for the ProjectContract
		// view, and the other two presenters are bound to their own view types before
		// initPresenters restores state.
		registerDataSetPresenter(this, ProjectContract::class.java, notificationsPresenter)
		bindView(this, ActivityView::class.java, globalAddPresenter)
		bindView(this, ComposeView::class.java, entityCreatedPresenter)
		initPresenters(savedInstanceState)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Both objects are tied to the view, so they are dropped with it and rebuilt by
		// setupAdapter and onFabCreated on the next view.
		adapter = null
		speedDialPresenter = null
	}

	override fun onDetach() {
		super.onDetach()
		// Clearing the navigator keeps globalNavigatorView from holding a navigator built around
		// the detached activity.
		globalNavigatorView.setNavigator(null)
	}

	override fun onResume() {
		super.onResume()
		// toolbar is supplied by setupToolbar in onViewCreated, which runs before onResume. The
		// title is set again on every resume.
		toolbar!!.setTitle(R.string.notifications_title)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The layout must contain a view with id toolbar for this lookup to find one.
		setupToolbar(view.findViewById(R.id.toolbar))
	}

	override fun onConfigureLayout(layoutInflater: LayoutInflater) {
		super.onConfigureLayout(layoutInflater)
		// The clicked position is ignored, and only the UI model is passed to the presenter.
		val listener = object : SwipeableItemAdapter.OnItemEventListener<ProductNotificationUiModel> {
			override fun onItemEvent(position: Int, adapterItem: ProductNotificationUiModel) {
				notificationsPresenter.handleUiModelClick(adapterItem)
			}
		}
		// Notification rows and section headers get separate binders, and the header binder
		// inflates notification_section_header.
		val projectAdapter = NotificationAdapter(listener)
		val sectionAdapter = TextItemBinder(R.layout.notification_section_header)
		// The presenter's createAdapter supplies the item source from the fragment's resources.
		// KeyedItemFactory produces the section headers for a flat list.
		adapter = SectionedTextAdapter.Builder(
			layoutInflater,
			recyclerView,
			notificationsPresenter.createAdapter(resources)
		)
			.setSpanCount(R.layout.notification_section_header)
			.setFlat(true)
			.setHeaderFactory(KeyedItemFactory())
			.build()
		// Each item class is mapped to its binder: notifications to projectAdapter, TitledItem
		// headers to sectionAdapter, and loading placeholders to a progress binder.
		adapter!!.registerTypeAdapter(ProductNotificationUiModel::class.java, projectAdapter)
		adapter!!.registerTypeAdapter(TitledItem::class.java, sectionAdapter)
		adapter!!.registerTypeAdapter(
			LoadingPlaceholder::class.java,
			ProgressItemBinder()
		)
		adapter!!.setDiffCallback(ItemDiffCallback())
		// A RecyclerView adapter throws if setHasStableIds is called once observers are
		// registered. So this call must run before setupRecyclerView attaches the adapter.
		adapter!!.setHasStableIds(true)
	}

	/**
	 * The selected id goes straight to the add presenter's onItemSelected.
	 */
	override fun setDuration(id: Int) {
		globalAddPresenter.onItemSelected(id)
	}

	override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
		super.setupRecyclerView(context, inflater)
		// Rows are laid out in a single vertical column by the project's LinearLayoutManager
		// subclass.
		val layoutManager = ProjectsLinearLayoutManager(context)
		recyclerView.layoutManager = layoutManager
		recyclerView.setHasFixedSize(true)
		// This reads the adapter field, so it relies on onConfigureLayout having built the adapter
		// first. If the field is still null, the RecyclerView is left without an adapter.
		recyclerView.adapter = adapter
	}

	/**
	 * Actions on items are handled by the notifications presenter, the same object that serves as
	 * the pagination source.
	 */
	override fun getActionHandler(): ActionListener {
		return notificationsPresenter
	}

	/**
	 * The navigation overrides from here on are one-line forwards. Task, tab and task-creator
	 * calls go to globalNavigatorView and only reach a navigator between onAttach and onDetach.
	 * Item, file, comment and message calls go to navigationViewDelegate.
	 */
	override fun moveTask(messageId: Long, projectId: Long) {
		globalNavigatorView.moveTask(messageId, projectId)
	}

	override fun deleteTask(calendarEventId: Long) {
		globalNavigatorView.deleteTask(calendarEventId)
	}

	override fun onDateRangeSelected(milestoneId: Long, projectId: Long, commentId: Long) {
		navigationViewDelegate.onDateRangeSelected(milestoneId, projectId, commentId)
	}

	override fun showItem(projectId: Long) {
		navigationViewDelegate.showItem(projectId)
	}

	override fun editTask(projectId: Long) {
		globalNavigatorView.editTask(projectId)
	}

	/**
	 * The request code and arguments are passed through untouched, and this fragment does not
	 * store them.
	 */
	override fun navigateToTaskCreator(requestCode: Int, args: TaskCreatorArguments) {
		globalNavigatorView.navigateToTaskCreator(requestCode, args)
	}

	override fun openUri(uri: Uri) {
		navigationViewDelegate.openUri(uri)
	}

	override fun onFileDeleted(projectId: Long) {
		navigationViewDelegate.onFileDeleted(projectId)
	}

	override fun onNoteDeleted(projectId: Long) {
		navigationViewDelegate.onNoteDeleted(projectId)
	}

	override fun onMessageMoved(messageId: Long, projectId: Long) {
		navigationViewDelegate.onMessageMoved(messageId, projectId)
	}

	override fun setEndDate(projectId: Long) {
		navigationViewDelegate.setEndDate(projectId)
	}

	override fun onCommentDeleted(projectId: Long) {
		navigationViewDelegate.onCommentDeleted(projectId)
	}

	override fun openTaskTab(requestCode: Int) {
		globalNavigatorView.openTaskTab(requestCode)
	}

	override fun moveTaskToList(taskListId: Long, projectId: Long) {
		globalNavigatorView.moveTaskToList(taskListId, projectId)
	}

	override fun selectTab(requestCode: Int) {
		globalNavigatorView.selectTab(requestCode)
	}

	override fun onMessageSent(messageId: Long, projectId: Long, replyId: Long) {
		navigationViewDelegate.onMessageSent(messageId, projectId, replyId)
	}

	override fun onFileMoved(fileId: Long, fileVersionId: Long) {
		navigationViewDelegate.onFileMoved(fileId, fileVersionId)
	}

	override fun openTask(projectId: Long) {
		navigationViewDelegate.openTask(projectId)
	}

	override fun onItemSelected(projectId: Long) {
		navigationViewDelegate.onItemSelected(projectId)
	}

	override fun showTasks(taskListId: Long, projectId: Long, showCompleted: Boolean) {
		navigationViewDelegate.showTasks(taskListId, projectId, showCompleted)
	}

	override fun setTabPosition(requestCode: Int) {
		globalNavigatorView.setTabPosition(requestCode)
	}

	/**
	 * This three-argument onTaskMoved and the two-argument overload below forward to the matching
	 * overloads on navigationViewDelegate.
	 */
	override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) {
		navigationViewDelegate.onTaskMoved(taskId, projectId, commentId)
	}

	override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
		navigationViewDelegate.onFileCopied(fileId, fileVersionId, commentId)
	}

	override fun removeItem(projectId: Long) {
		navigationViewDelegate.removeItem(projectId)
	}

	override fun onEventDeleted(eventId: Long) {
		navigationViewDelegate.onEventDeleted(eventId)
	}

	override fun onTaskSelected(taskId: Long, projectId: Long) {
		navigationViewDelegate.onTaskSelected(taskId, projectId)
	}

	override fun deleteItem(projectId: Long) {
		navigationViewDelegate.deleteItem(projectId)
	}

	override fun onTaskOpened(notebookId: Long) {
		navigationViewDelegate.onTaskOpened(notebookId)
	}

	/**
	 * This two-argument overload is told apart from the three-argument onTaskMoved only by its
	 * parameter count.
	 */
	override fun onTaskMoved(notebookId: Long, commentId: Long) {
		navigationViewDelegate.onTaskMoved(notebookId, commentId)
	}

	override fun linkTasks(taskId: Long, projectId: Long) {
		globalNavigatorView.linkTasks(taskId, projectId)
	}

	override fun onRangeChanged(milestoneId: Long, projectId: Long) {
		navigationViewDelegate.onRangeChanged(milestoneId, projectId)
	}

	override fun showTabCount(requestCode: Int) {
		globalNavigatorView.showTabCount(requestCode)
	}

	/**
	 * The label is a constant and does not depend on state or arguments.
	 */
	override fun getLabel(): String {
		return "NotificationList"
	}

	override fun hideTab(requestCode: Int) {
		globalNavigatorView.hideTab(requestCode)
	}

	override fun onProjectRemoved(projectId: Long) {
		navigationViewDelegate.onProjectRemoved(projectId)
	}

	override fun showDetails(itemId: Long) {
		navigationViewDelegate.showDetails(itemId)
	}

	override fun onCommentUpdated(commentId: Long, text: String) {
		navigationViewDelegate.onCommentUpdated(commentId, text)
	}

	override fun onIdChanged(itemId: Long) {
		navigationViewDelegate.onIdChanged(itemId)
	}

	companion object {
		/**
		 * This factory calls the public no-arg constructor, so instances it creates match the ones
		 * the framework recreates.
		 */
		fun createInstance() = ProductNotificationsFragment()
	}
}
