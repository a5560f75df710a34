/*
 * Shows one project's time logs as a paginated list of section, date-header and time-log rows, and
 * passes user actions to an injected presenter, which answers through the TimeEntryListView
 * callbacks. onCreate reads the project id from the arguments that newInstance sets and gives it
 * to the presenter before the presenters are initialised. The adapter exists only between
 * onConfigureLayout and onDestroyView, and getAdapter throws outside that window. Taps open the
 * time editor, swipes go to presenter.removeItem, and the delete dialog's button result reaches
 * presenter.updateItem through the time log id stored in the dialog's extras.
 */
package com.zalvalin.projects.core.time.log.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.animation.ListAdapterBase
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.timetracking.timelog.list.TimeEntryListView
import com.zalvalin.projects.core.timetracking.timelog.list.TimeEntryListener
import com.zalvalin.projects.core.timelog.list.DateHeaderItem
import com.zalvalin.projects.core.timelog.list.TimeEntryTypeItem
import com.zalvalin.projects.core.timelog.list.TimeLogDateHeaderViewFactory
import com.zalvalin.projects.core.timelog.list.TimeLogItemViewFactory
import com.zalvalin.projects.core.timelog.list.TimeLogSectionItem
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.util.resetItemTouchHelpers
import com.zalvalin.projects.core.util.resolveResourceId
import com.zalvalin.ui.components.dialog.AlertDialogFragment

class ProjectTimeLogListFragment : PaginatedRecyclerViewFragment(), TimeEntryListView {

	lateinit var presenter: TimeEntryListener
	private var adapter: PaginatedTextFilterView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection comes first because presenter is lateinit, so reading it at the registration
		// and calls below without injection would throw.
		ProjectsApplication.getCoreComponent().injectProjectTimeLogListFragment(this)
		super.onCreate(savedInstanceState)
		registerDataSetPresenter(this, TimeEntryListView::class.java, presenter)
		// The project id is read before initPresenters, so the presenter already knows its project
		// when it starts loading.
		val projectId = BaseProjectsFragment.requireLongArgument(arguments, PROJECT_ID_KEY)
		presenter.onTimeEntrySelected(projectId)
		initPresenters(savedInstanceState)
	}

	/**
	 * The adapter is built around this view's RecyclerView, so it is dropped with the view and
	 * onConfigureLayout builds a new one for the next view.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		adapter = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		setupToolbar(view.findViewById(R.id.toolbar))
		super.onViewCreated(view, savedInstanceState)
	}

	override fun setProjectName(projectName: String?) {
		toolbar?.subtitle = projectName
	}

	/**
	 * This builds a delete confirmation dialog, not an added-item notice. The time log id travels
	 * in the dialog's extras bundle and comes back through onButtonClick. The target fragment and
	 * request code tie the dialog to this fragment.
	 */
	override fun showItemAdded(requestCode: Int, timeLogId: Long) {
		val title = getString(R.string.time_log_delete_alert_title)
		val message = getString(R.string.time_log_delete_alert_message)
		val deleteText = getString(R.string.general_delete)
		val cancelText = getString(R.string.general_cancel)
		val fragment = AlertDialogFragment.create(
			title, message, deleteText, cancelText,
			Bundle().apply {
				putLong(TIME_LOG_ID_KEY, timeLogId)
			}
		).apply {
			setTargetFragment(this@ProjectTimeLogListFragment, requestCode)
		}

		fragment.show(parentFragmentManager, TIME_LOG_DELETE_DIALOG_TAG)
	}

	override fun setupRecyclerView(context: Context, layoutInflater: LayoutInflater) {
		super.setupRecyclerView(context, layoutInflater)
		recyclerView.layoutManager = ProjectsLinearLayoutManager(context)
		recyclerView.itemAnimator = ListAdapterBase()
		recyclerView.adapter = adapter
		// Fixed size tells RecyclerView that adapter changes never resize the list itself.
		recyclerView.setHasFixedSize(true)
	}

	/**
	 * Throws if onConfigureLayout has not yet assigned the adapter.
	 */
	override fun getAdapter(): RecyclerView.Adapter<*> {
		return adapter!!
	}

	override fun onConfigureLayout(layoutInflater: LayoutInflater) {
		super.onConfigureLayout(layoutInflater)
		// There is one view factory per item class, so each row class the presenter emits needs a
		// registration here. Stable ids let the animator match rows across updates.
		adapter = PaginatedTextFilterView(layoutInflater, recyclerView).apply {
			setHasStableIds(true)
			registerTypeAdapter(TimeLogSectionItem::class.java, TimeEntryTypeItem())
			registerTypeAdapter(DateHeaderItem::class.java, TimeLogDateHeaderViewFactory())
			registerTypeAdapter(TimeLogUiModel::class.java, TimeLogItemViewFactory(itemListener = { _, item ->
				// A tapped log that may be edited opens the time editor on it.
				if (item.isEditable) startActivity(TimeEditorActivity.createIntent(hostActivity,
					BaseProjectsFragment.requireLongArgument(arguments, PROJECT_ID_KEY), timeLogId = item.id))
			}, rightToLeftSwipeListener = object :
				SwipeableItemAdapter.OnSwipeListener<TimeLogUiModel> {
				override fun accept(position: Int, item: TimeLogUiModel) {
					// Only the id is passed on, so the presenter decides what happens to the row.
					presenter.removeItem(item.id)
				}
			}))

			// Only editable time logs can be swiped
			attachDragHelper(recyclerView, R.drawable.ic_swipe_delete, contextOrThrow.theme.resolveResourceId(R.attr.swipeDeleteBackground)) { item: TimeLogUiModel ->
				item.isEditable
			}
		}
	}

	override fun showItemUpdated(requestCode: Int, id: Long) {
		// The editor is started for a result, which returns through onActivityResult with the same
		// request code.
		startActivityForResult(TimeEditorActivity.createIntent(hostActivity, id), requestCode)
	}

	override fun setDuration(duration: Int) {

	}

	override fun showItemRemoved() {
		recyclerView.resetItemTouchHelpers()
	}

	override fun setTitle(title: Int) {
		// The double-bang throws if the toolbar has not been set up.
		toolbar!!.setTitle(title)
	}

	override fun getPaginationSource(): MentionsPresenter<*> = presenter

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		presenter.onActivityResult(requestCode, resultCode, data)
	}

	override fun getActionHandler(): ActionListener = presenter

	override fun getLabel() = "TimeLogList"

	/**
	 * For LoadStatus.DEFAULT this returns the empty-list drawable, and getEndPosition and
	 * getCenterPosition return its title and message. Every other status falls back to the
	 * superclass.
	 */
	override fun getStartPosition(status: LoadStatus): Int {
		return when (status) {
			LoadStatus.DEFAULT -> R.drawable.time_log_list_empty
			else -> super.getStartPosition(status)
		}
	}

	override fun getEndPosition(status: LoadStatus): Int {
		return when (status) {
			LoadStatus.DEFAULT -> R.string.time_log_list_empty_title
			else -> super.getEndPosition(status)
		}
	}

	override fun getCenterPosition(status: LoadStatus): Int {
		return when (status) {
			LoadStatus.DEFAULT -> R.string.time_log_list_empty_message
			else -> super.getCenterPosition(status)
		}

	}

	override fun onDismissed() {
		// Dismissal clears the presenter's items.
		presenter.clearItems()
	}

	override fun onButtonClick(dialogTag: String, which: Int, extras: Bundle?) {
		// Results from dialogs with any other tag are ignored.
		if (dialogTag == TIME_LOG_DELETE_DIALOG_TAG) {
			onDeleteDialogResult(which, extras)
		}
	}

	private fun onDeleteDialogResult(which: Int, extras: Bundle?) {
		// The result is null only when extras is null. Bundle.getLong returns 0 for a missing key,
		// so extras without the id would still reach updateItem with timeLogId 0.
		val timeLogId = extras?.getLong(TIME_LOG_ID_KEY)
		if (timeLogId != null) {
			presenter.updateItem(which, timeLogId)
		}
	}

	companion object {

		/**
		 * The keys and tags are built from the simple class name. For example, PROJECT_ID_KEY is
		 * "ProjectTimeLogListFragment_PROJECT_ID" and the dialog tag is
		 * "ProjectTimeLogListFragment_TAG_TIME_LOG_DELETE_DIALOG".
		 */
		private val TAG = ProjectTimeLogListFragment::class.java.simpleName
		val FRAGMENT_TAG = TAG + "_TAG"
		private val PROJECT_ID_KEY = TAG + "_PROJECT_ID"
		private var TIME_LOG_ID_KEY = TAG + "_TIME_LOG_ID"
		private val TIME_LOG_DELETE_DIALOG_TAG = FRAGMENT_TAG + "_TIME_LOG_DELETE_DIALOG"

		fun newInstance(projectId: Long): ProjectTimeLogListFragment {
			// Only the project id is stored, and onCreate requires it.
			return ProjectTimeLogListFragment().apply {
				arguments = Bundle().apply {
					putLong(PROJECT_ID_KEY, projectId)
				}
			}
		}
	}
}
