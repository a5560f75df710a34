/*
 * Shows the list of product shortcuts as Compose-rendered rows inside the paginated RecyclerView
 * base fragment. An injected ShortcutsListPresenter acts as view presenter, navigation presenter
 * and action handler. Row taps on a tag or subtitle are reported back to it. onConfigureLayout
 * builds a MultiTypeAdapter that maps each Shortcut to a ShortcutItem, setupRecyclerView attaches
 * it, and onDestroyView drops it, so the adapter lives only as long as the view. Nearly every
 * ShortcutsListView and NavigationView callback is forwarded unchanged to a
 * NavigationViewDelegate, which is released in onDestroy.
 */
package com.zalvalin.projects.core.shortcut.list.view

import multitype.MultiTypeAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.res.colorResource
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import compose.ComposableMapper as ComposeTypeAdapter
import contract.ShortcutsListPresenter
import contract.ShortcutsListView
import entity.lifecycle.DiffCallback
import dialog.DialogConfiguration
import feature.Feature
import formatting.currentFormatter
import javax.inject.Inject
import navigation.NavigationViewDelegate
import navigator.NavigationView
import origin.ScreenOrigin
import presenter.ViewPresenter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.shortcut.editor.view.ProductShortcutEditorFragment
import com.zalvalin.projects.core.status.LoadStatus
import res.ColorRes
import res.IdRes
import res.LayoutRes
import res.ResourceValues
import result.ResultDialogConfiguration
import routing.NavigationPresenter
import shortcuts.Shortcut
import ui.ShortcutItem

/**
 * Because the only constructor parameter has a default, Kotlin also emits a no-argument
 * constructor, which is the one Android uses when it recreates the fragment. In that case a fresh
 * delegate is created.
 */
class ProductShortcutsListFragment(
	private val navigationViewDelegate: NavigationViewDelegate = NavigationViewDelegate()
) : PaginatedRecyclerViewFragment(), ShortcutsListView, NavigationView {

	companion object {
		/**
		 * Combines the class name with a suffix, and is used as the fragment-manager tag when the
		 * shortcut editor is shown.
		 */
		val TAG: String = ProductShortcutsListFragment::class.java.name + "_TAG"

		fun newInstance(): ProductShortcutsListFragment {
			return ProductShortcutsListFragment()
		}

	}

	/**
	 * Non-null only between onConfigureLayout and onDestroyView. It was built with this view's
	 * recyclerView, so it must not outlive that view.
	 */
	private var adapter: MultiTypeAdapter? = null

	/**
	 * Filled by the core component in onCreate. Reading it before injection throws, because it is
	 * lateinit.
	 */
	@Inject
	lateinit var presenter: ShortcutsListPresenter

	/**
	 * The callbacks from here to onLoadMore hold no logic of their own; each passes straight to
	 * the delegate.
	 */
	override fun onPermissionResult(requestCode: Int) {
		navigationViewDelegate.onPermissionResult(requestCode)
	}

	override fun onPullToRefresh() {
		navigationViewDelegate.onPullToRefresh()
	}

	override fun handleCancel(requestCode: Int) {
		navigationViewDelegate.handleCancel(requestCode)
	}

	override fun handleResult(requestCode: Int) {
		navigationViewDelegate.handleResult(requestCode)
	}

	override fun onSelectionChanged() {
		navigationViewDelegate.onSelectionChanged()
	}

	override fun onEmpty() {
		navigationViewDelegate.onEmpty()
	}

	override fun onDataLoaded() {
		navigationViewDelegate.onDataLoaded()
	}

	override fun onLoadMore() {
		navigationViewDelegate.onLoadMore()
	}

	override fun onDestroy() {
		super.onDestroy()
		// The delegate is released only after the base class has finished its own teardown.
		navigationViewDelegate.release()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection must come before super.onCreate and before the presenter registration below.
		// Both need presenter, and reading it earlier would throw.
		ProjectsApplication.getCoreComponent().inject(this)
		super.onCreate(savedInstanceState)
		// Links the delegate to this fragment's lifecycle before the presenters are registered and
		// initialised.
		NavigationViewDelegate.observeShowFragment(this, navigationViewDelegate)
		registerDataSetPresenter(this, ShortcutsListView::class.java, presenter)
		// Runs after registration, so the saved state reaches a presenter that is already bound to
		// this view.
		initPresenters(savedInstanceState)
	}

	/**
	 * The same presenter instance fills both the view role and the navigation role.
	 */
	override fun getPresenterView(): ViewPresenter = presenter

	override fun getPresenterNav(): NavigationPresenter? = presenter

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The layout inflated in inflateContent must contain a Toolbar under IdRes.toolbar. A
		// missing view would reach the non-null parameter as null.
		setupToolbar(view.findViewById(IdRes.toolbar))

	}

	override fun setupToolbar(toolbar: Toolbar) {
		super.setupToolbar(toolbar)
		// The title is set after the base setup, so it overrides any title the base class applies.
		toolbar.setTitle(ResourceValues.shortcuts_title)
	}

	override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

	override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
		super.setupRecyclerView(context, inflater)

		// Attaches whatever adapter onConfigureLayout last built. If that hook has not run yet,
		// null is assigned and the list stays empty.
		recyclerView.adapter = adapter
		recyclerView.layoutManager = ProjectsLinearLayoutManager(context)

	}

	override fun onDestroyView() {
		super.onDestroyView()

		// A new adapter is built on the next onConfigureLayout, so a recreated view never reuses
		// one bound to the old RecyclerView.
		adapter = null
	}

	override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		// attachToRoot is false, because the caller adds the returned view to the container
		// itself.
		return inflater.inflate(LayoutRes.fragment_product_shortcuts_list, container, false)

	}

	override fun onRefreshRequested() {
		navigationViewDelegate.onRefreshRequested()
	}

	override fun onConfigureLayout(layoutInflater: LayoutInflater) {
		super.onConfigureLayout(layoutInflater)

		// The adapter is given the current recyclerView, so this hook must run while the view
		// exists.
		val composeAdapter = MultiTypeAdapter(layoutInflater, recyclerView)
		composeAdapter.registerTypeAdapter(
			Shortcut::class.java,
			ComposeTypeAdapter(
				{ shortcut: Shortcut ->
					val icon = shortcut.iconRes
					val title = shortcut.name
					// The subtitle is formatted with the formatter current at composition, and the
					// description is resolved against this fragment's resources.
					val subtitle = shortcut.subtitle(currentFormatter())
					val description = shortcut.description(resources)
					val iconColor = colorResource(shortcut.iconColorRes)
					val backgroundColor = colorResource(shortcut.backgroundColorRes)
					val extras = shortcut.tags

					ShortcutItem(
						icon = icon,
						iconColor = iconColor,
						backgroundColor = backgroundColor,
						title = title,
						// subtitle text
						subtitle = subtitle,
						showSubtitleAsButton = true,
						pills = extras,
						description = description,
						onTagClicked = { index ->
							presenter.onShortcutTagClicked(shortcut.id, index)
						},
						onSubtitleClicked = {
							presenter.onShortcutClicked(shortcut)
						}
					)
				},
				// items are passed through unchanged
				{ it }
			)
		)


		composeAdapter.apply {
			// Each adapter gets its own DiffCallback, which the adapter uses when compare-updating
			// its list.
			setDiffCallback(DiffCallback())
		}
		adapter = composeAdapter

	}

	/**
	 * Together with the null pagination source below, this turns off loading of further pages, so
	 * the list shows only what the presenter supplies.
	 */
	override val isInfiniteScrollEnabled: Boolean get() = false

	/**
	 * The non-null assertion holds because getScreenName in this class always returns the same
	 * literal.
	 */
	override fun getLabel(): String = getScreenName()!!

	/**
	 * User actions handled by the base fragment also go to the presenter.
	 */
	override fun getActionHandler() = presenter

	override fun getPaginationSource() = null

	override fun openShortcutEditor(shortcutId: Long) {
		// The editor is shown on the parent fragment manager under TAG, with the id of the
		// shortcut to edit.
		ProductShortcutEditorFragment.newInstance<ProductShortcutEditorFragment>(shortcutId).show(parentFragmentManager, TAG)
	}

	override fun getScreenName(): String? {
		return "ShortcutsList"
	}

	/**
	 * LoadStatus.DEFAULT gets shortcut-specific resources. Every other state falls back to the
	 * base class.
	 */
	override fun getStartPosition(state: LoadStatus): Int {
		return when (state) {
			LoadStatus.DEFAULT -> ColorRes.ic_shortcuts_empty
			else -> super.getStartPosition(state)
		}
	}

	/**
	 * Uses the same DEFAULT-only override as getStartPosition, here supplying the empty-state
	 * message.
	 */
	override fun getCenterPosition(state: LoadStatus): Int {
		return when (state) {
			LoadStatus.DEFAULT -> ResourceValues.shortcuts_empty_message
			else -> super.getCenterPosition(state)
		}
	}

	/**
	 * Supplies the empty-state title for DEFAULT. All other states still come from the base class.
	 */
	override fun getEndPosition(state: LoadStatus): Int {
		return when (state) {
			LoadStatus.DEFAULT -> ResourceValues.shortcuts_empty_title
			else -> super.getEndPosition(state)
		}
	}

	/**
	 * Every open, refresh, show and sync method from here to the end forwards its arguments
	 * unchanged to the delegate. The fragment itself holds no navigation logic.
	 */
	override fun openTaskList(taskListId: Long, projectId: Long, showCompleted: Boolean) {
		navigationViewDelegate.openTaskList(taskListId, projectId, showCompleted)
	}

	override fun openTaskDetail(taskId: Long, projectId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {
		navigationViewDelegate.openTaskDetail(taskId, projectId, isPending, screenOrigin)
	}

	override fun openTaskComment(taskId: Long, projectId: Long, commentId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {
		navigationViewDelegate.openTaskComment(taskId, projectId, commentId, isPending, screenOrigin)
	}

	override fun openSubtask(parentTaskId: Long, projectId: Long) {
		navigationViewDelegate.openSubtask(parentTaskId, projectId)
	}

	override fun openProjectTasks(projectId: Long) {
		navigationViewDelegate.openProjectTasks(projectId)
	}

	override fun openFile(fileId: Long, fileVersionId: Long, projectId: Long) {
		navigationViewDelegate.openFile(fileId, fileVersionId, projectId)
	}

	override fun openFileComment(fileId: Long, fileVersionId: Long, projectId: Long, commentId: Long) {
		navigationViewDelegate.openFileComment(fileId, fileVersionId, projectId, commentId)
	}

	override fun openProjectFiles(projectId: Long) {
		navigationViewDelegate.openProjectFiles(projectId)
	}

	override fun openNotebook(notebookId: Long, projectId: Long) {
		navigationViewDelegate.openNotebook(notebookId, projectId)
	}

	override fun openNotebookComment(notebookId: Long, projectId: Long, commentId: Long) {
		navigationViewDelegate.openNotebookComment(notebookId, projectId, commentId)
	}

	override fun openUserProfile(userId: Long) {
		navigationViewDelegate.openUserProfile(userId)
	}

	override fun openUri(uri: Uri) {
		navigationViewDelegate.openUri(uri)
	}

	override fun openReply(messageId: Long, projectId: Long, replyId: Long) {
		navigationViewDelegate.openReply(messageId, projectId, replyId)
	}

	override fun openMessage(messageId: Long, projectId: Long) {
		navigationViewDelegate.openMessage(messageId, projectId)
	}

	override fun openEvent(eventId: Long) {
		navigationViewDelegate.openEvent(eventId)
	}

	override fun openMilestone(milestoneId: Long, projectId: Long) {
		navigationViewDelegate.openMilestone(milestoneId, projectId)
	}

	override fun openPerson(personId: Long) {
		navigationViewDelegate.openPerson(personId)
	}

	override fun openPersonProfile(personId: Long) {
		navigationViewDelegate.openPersonProfile(personId)
	}

	override fun openMilestoneComment(milestoneId: Long, projectId: Long, commentId: Long) {
		navigationViewDelegate.openMilestoneComment(milestoneId, projectId, commentId)
	}

	override fun openUser(userId: Long) {
		navigationViewDelegate.openUser(userId)
	}

	override fun openProjectBoard(projectId: Long) {
		navigationViewDelegate.openProjectBoard(projectId)
	}

	override fun openProjectCalendar(projectId: Long) {
		navigationViewDelegate.openProjectCalendar(projectId)

	}

	override fun openProjectSummary(projectId: Long) {
		navigationViewDelegate.openProjectSummary(projectId)

	}

	override fun openProjectActivity(projectId: Long) {
		navigationViewDelegate.openProjectActivity(projectId)

	}

	override fun openProjectMenu(projectId: Long) {
		navigationViewDelegate.openProjectMenu(projectId)

	}

	override fun openProjectOverview(projectId: Long) {
		navigationViewDelegate.openProjectOverview(projectId)
	}

	override fun openProjectSettings(projectId: Long) {
		navigationViewDelegate.openProjectSettings(projectId)
	}

	/**
	 * Refresh requests go through the delegate too, not to the presenter directly.
	 */
	override fun refreshAll() {
		navigationViewDelegate.refreshAll()
	}

	override fun clearSelection() {
		navigationViewDelegate.clearSelection()
	}

	/**
	 * The request code is passed along, so the result can later come back through handleResult or
	 * handleCancel above.
	 */
	override fun showDialog(requestCode: Int, args: DialogConfiguration) {
		navigationViewDelegate.showDialog(requestCode, args)
	}

	override fun hideProgress() {
		navigationViewDelegate.hideProgress()
	}

	override fun showError() {
		navigationViewDelegate.showError()
	}

	override fun showEmptyState() {
		navigationViewDelegate.showEmptyState()
	}

	override fun refreshContent() {
		navigationViewDelegate.refreshContent()
	}

	override fun onSyncStarted() {
		navigationViewDelegate.onSyncStarted()
	}

	override fun onSyncFinished() {
		navigationViewDelegate.onSyncFinished()
	}

	override fun dismissContentMessage(requestCode: Int) {
		navigationViewDelegate.dismissContentMessage(requestCode)
	}

	override fun openProject(projectId: Long) {
		navigationViewDelegate.openProject(projectId)
	}

	override fun refreshFeatures() {
		navigationViewDelegate.refreshFeatures()
	}

	override fun showFeature(requestCode: Int, projectId: Long, currentFeature: Feature) {
		navigationViewDelegate.showFeature(requestCode, projectId, currentFeature)
	}

	override fun showResultDialog(requestCode: Int, args: ResultDialogConfiguration) {
		navigationViewDelegate.showResultDialog(requestCode, args)
	}

	/**
	 * As with showDialog, the request code links this call to the handleResult or handleCancel
	 * callback that comes back through the delegate.
	 */
	override fun navigateForResult(requestCode: Int) {
		navigationViewDelegate.navigateForResult(requestCode)
	}

	override fun openProjectSearch(projectId: Long, searchTerm: String) {
		navigationViewDelegate.openProjectSearch(projectId, searchTerm)
	}

	override fun openProjectDetails(projectId: Long) {
		navigationViewDelegate.openProjectDetails(projectId)
	}

	/**
	 * Uses the same request-code pattern for opening a project whose outcome is returned later.
	 */
	override fun openProjectForResult(requestCode: Int, projectId: Long) {
		navigationViewDelegate.openProjectForResult(requestCode, projectId)
	}
}
