/*
 * Provides a base screen that lists activity items in a paginated recycler view, with its own
 * toolbar title and its own empty-state image and texts. The presenter that a subclass supplies is
 * used in three ways: as the pagination source, as the action handler, and as the source of the
 * inner adapter that the sectioned adapter wraps. onConfigureLayout builds the sectioned adapter,
 * setupRecyclerView attaches whatever adapter exists at that moment, and onDestroyView drops it.
 * Every navigation callback is forwarded to a single ActivityNavigator, which is configured in
 * onCreate.
 */
package com.zalvalin.projects.core.activities.common.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.SectionedTextAdapter
import app.ui.list.TextItemBinder
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.ProgressItemBinder
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.common.view.grouped.keyed.KeyedItemFactory
import com.zalvalin.projects.core.activity.product.ProjectsListItemView
import com.zalvalin.projects.core.activity.product.ProjectsListView
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.action.ActionListener

/**
 * Subclasses supply the presenter. The where clause makes it a MentionsPresenter for BaseView, an
 * ActionListener and a ProjectsListView all at once, so the ActionListener cast in
 * getActionHandler cannot fail.
 */
abstract class ProductActivitiesFragment<BaseView : ProjectsListItemView, Presenter>(
	private val navigationViewDelegate: ActivityNavigator = ActivityNavigator()
) : PaginatedRecyclerViewFragment(), ProjectsListItemView, AggregateView
	where Presenter : MentionsPresenter<BaseView>, Presenter : ActionListener, Presenter : ProjectsListView<BaseView> {

	// Set only between onConfigureLayout and onDestroyView and null otherwise, so subclass code
	// must handle null. The getter is renamed for the JVM because its default name would clash
	// with the getAdapter() override below.
	protected var adapter: SectionedTextAdapter? = null
		@JvmName("getSectionedAdapter") get
		private set

	// The builder passes this to setGroupOrdered, so a subclass overrides it to return true when
	// it wants ordered groups.
	protected open fun isGroupingEnabled() = false

	override fun getActionHandler() = presenter as ActionListener

	protected abstract val presenter: Presenter

	override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

	// Only the DEFAULT load state gets this screen's own image, and every other state falls back
	// to the base class; the two overrides below follow the same rule for the title and the
	// message.
	override fun getStartPosition(state: LoadStatus) = when (state) {
		LoadStatus.DEFAULT -> ResourceIdConstants.activitiesStateImage
		else -> super.getStartPosition(state)
	}

	override fun getEndPosition(state: LoadStatus) = when (state) {
		LoadStatus.DEFAULT -> StringIds.activitiesStateTitle
		else -> super.getEndPosition(state)
	}

	override fun getCenterPosition(state: LoadStatus) = when (state) {
		LoadStatus.DEFAULT -> StringIds.activitiesStateMessage
		else -> super.getCenterPosition(state)
	}

	override fun setupToolbar(toolbar: Toolbar) {
		super.setupToolbar(toolbar)
		toolbar.setTitle(StringIds.activitiesTitle)
	}

	override fun getPaginationSource(): MentionsPresenter<*> = presenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Function references are passed rather than values, so the navigator has to call them to
		// reach the activity and this fragment.
		navigationViewDelegate.configureWithoutFragments(::activityOrThrow, { this })
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the adapter with the view keeps it, and the recycler view it was built with,
		// from outliving the view. Until the layout is configured again, getAdapter returns null.
		adapter = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.findViewById<Toolbar>(R.id.toolbar).let { toolbar -> setupToolbar(toolbar) }
	}

	override fun onConfigureLayout(layoutInflater: LayoutInflater) {
		super.onConfigureLayout(layoutInflater)
		// The same header layout goes to the builder and to TextItemBinder so their rows agree.
		val spanCount = ResourceIds.activitiesSpanCount
		// The presenter's own adapter, created from the fragment's resources, is the inner source
		// that the builder wraps in sections.
		adapter = SectionedTextAdapter.Builder(layoutInflater, recyclerView, presenter.createAdapter(resources)).apply {
			setGroupOrdered(isGroupingEnabled())
			setFlat(true)
			setSpanCount(spanCount)
			setHeaderFactory(KeyedItemFactory())
		}.build().apply {
			// Rows are bound by item class: TitledItem rows go to TextItemBinder, built with the
			// same span count as the builder, and LoadingPlaceholder rows go to the pagination
			// ProgressItemBinder.
			registerTypeAdapter(TitledItem::class.java, TextItemBinder(spanCount))
			registerTypeAdapter(LoadingPlaceholder::class.java, ProgressItemBinder())
			setDiffCallback(DiffCallback())
		}
	}

	override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
		super.setupRecyclerView(context, inflater)
		recyclerView.apply {
			layoutManager = ProjectsLinearLayoutManager(context)
			// This tells RecyclerView that changes to its items do not change its own size, so it
			// skips re-measuring itself on item updates.
			setHasFixedSize(true)
			// The qualified this is needed here. Inside apply, a bare adapter would name the
			// RecyclerView's own property, and the line would assign that property to itself.
			adapter = this@ProductActivitiesFragment.adapter
		}
	}

	// All navigation calls below pass through unchanged to navigationViewDelegate.
	override fun onDateRangeSelected(milestoneId: Long, projectId: Long, commentId: Long) = navigationViewDelegate.onDateRangeSelected(milestoneId, projectId, commentId)

	override fun onProjectRemoved(projectId: Long) = navigationViewDelegate.onProjectRemoved(projectId)

	override fun openUri(uri: Uri) = navigationViewDelegate.openUri(uri)

	override fun openTask(projectId: Long) = navigationViewDelegate.openTask(projectId)

	override fun onItemSelected(projectId: Long) = navigationViewDelegate.onItemSelected(projectId)

	override fun onMessageMoved(messageId: Long, projectId: Long) = navigationViewDelegate.onMessageMoved(messageId, projectId)

	override fun removeItem(projectId: Long) = navigationViewDelegate.removeItem(projectId)

	override fun onFileDeleted(projectId: Long) = navigationViewDelegate.onFileDeleted(projectId)

	override fun onMessageSent(messageId: Long, projectId: Long, replyId: Long) = navigationViewDelegate.onMessageSent(messageId, projectId, replyId)

	override fun onFileMoved(fileId: Long, fileVersionId: Long) = navigationViewDelegate.onFileMoved(fileId, fileVersionId)

	override fun onNoteDeleted(projectId: Long) = navigationViewDelegate.onNoteDeleted(projectId)

	override fun showTasks(projectId: Long, taskListId: Long, showCompleted: Boolean) = navigationViewDelegate.showTasks(projectId, taskListId, showCompleted)

	override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) = navigationViewDelegate.onTaskMoved(taskId, projectId, commentId)

	override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) = navigationViewDelegate.onFileCopied(fileId, fileVersionId, commentId)

	override fun onEventDeleted(eventId: Long) = navigationViewDelegate.onEventDeleted(eventId)

	override fun onTaskSelected(taskId: Long, projectId: Long) = navigationViewDelegate.onTaskSelected(taskId, projectId)

	override fun deleteItem(projectId: Long) = navigationViewDelegate.deleteItem(projectId)

	override fun onTaskOpened(notebookId: Long) = navigationViewDelegate.onTaskOpened(notebookId)

	override fun onTaskMoved(notebookId: Long, commentId: Long) = navigationViewDelegate.onTaskMoved(notebookId, commentId)

	override fun onRangeChanged(milestoneId: Long, projectId: Long) = navigationViewDelegate.onRangeChanged(milestoneId, projectId)

	override fun onIdChanged(userId: Long) = navigationViewDelegate.onIdChanged(userId)

	override fun onCommentDeleted(projectId: Long) = navigationViewDelegate.onCommentDeleted(projectId)

	override fun onCommentUpdated(projectId: Long, searchTerm: String) = navigationViewDelegate.onCommentUpdated(projectId, searchTerm)

	override fun setEndDate(projectId: Long) = navigationViewDelegate.setEndDate(projectId)

	override fun showDetails(projectId: Long) = navigationViewDelegate.showDetails(projectId)

	override fun showItem(projectId: Long) = navigationViewDelegate.showItem(projectId)
}
