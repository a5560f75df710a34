/*
 * Shows one project's task lists in a filterable, paginated RecyclerView whose toolbar subtitle is
 * the project name. newInstance stores the project id in the arguments, and handleArguments passes
 * that id to three injected presenters. The task-list presenter supplies the rows and receives row
 * taps through bind, the text-filter presenter filters them, and the project presenter supplies
 * the subtitle through setProjectName. Navigation requests go either to the host activity cast to
 * TaskNavigator or to a DelegatingNavigator, which holds an ActivityNavigator only between
 * onAttach and onDetach.
 */
package com.zalvalin.projects.core.tasklist.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.project.model.ProjectItem
import com.zalvalin.projects.core.picker.base.ProjectDetailBasePresenter
import com.zalvalin.projects.core.picker.dialog.ProjectNameView
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.dates.HeaderDecoration
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.list.TaskNavigator
import com.zalvalin.projects.core.tasklist.creator.view.TaskListCreatorActivity
import com.zalvalin.projects.core.tasklist.list.view.item.TaskListAdapter
import com.zalvalin.projects.core.tasklists.detail.TaskDetailModel
import com.zalvalin.projects.core.tasklists.detail.TaskDetailPresenter
import com.zalvalin.projects.core.tasklists.detail.TaskDetailView
import com.zalvalin.projects.core.tasklist.model.TaskListItem
import javax.inject.Inject
import project.details.ProjectFeatureListener
import app.ui.list.TextItemBinder
import entity.lifecycle.DiffCallback

/**
 * Every instance made through the public no-argument constructor gets its own DelegatingNavigator,
 * so no navigator target is shared between fragments.
 */
class TaskListsFragment private constructor(
	private val globalNavigator: DelegatingNavigator
) : BaseTextFilterViewFragment<TextFilterSwitcherPresenter<TaskDetailModel>>(),
	TaskDetailModel,
	TaskCreatorNavigator
{

	companion object
	{
		private val simpleClassName = TaskListsFragment::class.java.simpleName
		// Derived from the simple class name, so the tag is "TaskListsFragment_TAG".
		private val tagKey = simpleClassName.plus("_TAG")
		val tag get() = tagKey

		// Evaluates to "TaskListsFragment_ARG_project_id". newInstance writes this key, and
		// handleArguments reads it back.
		private val projectIdArgKey = simpleClassName.plus("_ARG_project_id")
		// The id travels in the arguments Bundle rather than a field, so the fragment can read it
		// again from arguments whenever handleArguments runs.
		fun newInstance(projectId: Long): TaskListsFragment
		{
			val args = Bundle()
			args.putLong(projectIdArgKey, projectId)

			val fragment = TaskListsFragment()
			fragment.arguments = args

			return fragment
		}
	}

	constructor() : this(DelegatingNavigator())

	override fun getLabel() = "TasklistList"

	override fun onCreate(savedInstanceState: Bundle?)
	{
		// Injection runs before super.onCreate, so the lateinit presenters are already assigned if
		// the base onCreate reaches an override that reads them.
		ProjectsApplication.getCoreComponent().injectTaskListsFragment(this)
		super.onCreate(savedInstanceState)
	}

	override fun setupSwitcher(switcherPresenter: TextFilterSwitcherPresenter<TaskDetailModel>)
	{
		// Registers this fragment as the TaskDetailModel view for the text-filter, task-list and
		// switcher presenters together.
		registerTextAndSwitcherPresenters(
			this,
			TaskDetailModel::class.java,
			textFilterPresenter,
			taskListsPresenter,
			switcherPresenter
		)
	}

	// The switcher is built from the same two injected presenters that setupSwitcher registers.
	override fun createSwitcherPresenter() =
		TextFilterSwitcherPresenter<TaskDetailModel>(taskListsPresenter, textFilterPresenter)

	override fun handleArguments(args: Bundle?)
	{
		// The project id is read from the fragment's own arguments
		val projectId = BaseProjectsFragment.requireLongArgument(arguments, projectIdArgKey)
		// All three presenters receive the same id, so the subtitle, the rows and the filter all
		// refer to one project.
		projectPresenter.onProjectChanged(projectId)
		taskListsPresenter.onProjectChanged(projectId)
		textFilterPresenter.onProjectChanged(projectId)
	}

	override fun setDuration(id: Int)
	{

	}

	// Supplies the title of the section that holds completed items.
	override fun getCompletedSectionTitle(): CharSequence = getString(R.string.general_completed)

	@Inject
	lateinit var taskListsPresenter: TaskDetailView

	@Inject
	lateinit var textFilterPresenter: TaskDetailPresenter

	@Inject
	lateinit var projectPresenter: ProjectDetailBasePresenter<ProjectNameView, ProjectItem, ProjectFeatureListener>

	// Its declared type is TextFilterController, but onConfigureLayout assigns a
	// PaginatedTextFilterView. getAdapter dereferences it with !!, so calling getAdapter while it
	// is null throws NullPointerException.
	private var adapter: TextFilterController? = null

	override fun getAdapter(): RecyclerView.Adapter<*> = adapter!!

	override fun initPresenters(savedInstanceState: Bundle?)
	{
		// The task-list presenter sees this fragment as its data-set view, and projectPresenter is
		// bound to it as the ProjectNameView.
		registerDataSetPresenter(
			this,
			TaskDetailModel::class.java,
			taskListsPresenter
		)
		bindView(this, ProjectNameView::class.java, projectPresenter);
		super.initPresenters(savedInstanceState)
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		// The adapter is released with the view, so the adapter is only readable between onConfigureLayout
		// and onDestroyView.
		adapter = null
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	)
	{
		// The toolbar is configured before super.onViewCreated, so its title is already set when
		// the base class continues view setup.
		val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
		setupToolbar(toolbar)
		super.onViewCreated(view, savedInstanceState)
	}

	override fun setupToolbar(toolbar: Toolbar)
	{
		super.setupToolbar(toolbar)
		toolbar.setTitle(R.string.task_lists_title)
	}

	override fun setProjectName(projectName: String)
	{
		// Uses a nullable toolbar, so the call does nothing when no toolbar is present.
		toolbar?.setSubtitle(projectName)
	}

	// For LoadStatus.DEFAULT this returns the empty-task-lists drawable. Every other state defers
	// to the base class.
	override fun getStartPosition(state: LoadStatus): Int
	{
		return when (state)
		{
			LoadStatus.DEFAULT -> R.drawable.ic_empty_task_lists
			else -> super.getStartPosition(state)
		}
	}

	// For LoadStatus.DEFAULT this returns the empty-state title string.
	override fun getEndPosition(state: LoadStatus): Int
	{
		return when (state)
		{
			LoadStatus.DEFAULT -> R.string.task_lists_empty_title
			else -> super.getEndPosition(state)
		}
	}

	// For LoadStatus.DEFAULT this returns the empty-state message string. The three overrides
	// together form the DEFAULT empty view.
	override fun getCenterPosition(state: LoadStatus): Int
	{
		return when (state)
		{
			LoadStatus.DEFAULT -> R.string.task_lists_empty_message
			else -> super.getCenterPosition(state)
		}
	}

	override fun onConfigureLayout(inflater: LayoutInflater)
	{
		super.onConfigureLayout(inflater)

		// Maps TaskListItem rows to TaskListAdapter and TitledItem entries to a section-header
		// binder, and uses DiffCallback to compare list updates.
		adapter = PaginatedTextFilterView(inflater, recyclerView).apply {
			registerTypeAdapter(
				TaskListItem::class.java,
				TaskListAdapter(object : SwipeableItemAdapter.OnItemEventListener<TaskListItem>
				{
					override fun onItemEvent(
						position: Int,
						item: TaskListItem
					)
					{
						// The position argument is ignored; only the tapped item is passed to the
						// presenter.
						taskListsPresenter.bind(item)
					}
				})
			)
			registerTypeAdapter(TitledItem::class.java, TextItemBinder(R.layout.list_item_section_header))
			setDiffCallback(DiffCallback())
		}
	}

	override fun setupRecyclerView(
		context: Context,
		inflater: LayoutInflater
	)
	{
		super.setupRecyclerView(context, inflater)

		// The same manager's orientation is given to HeaderDecoration, so the headers are laid out
		// along the list's own axis.
		val linearLayoutManager: LinearLayoutManager = ProjectsLinearLayoutManager(context)
		recyclerView.layoutManager = linearLayoutManager
		recyclerView.setHasFixedSize(true)
		// Uses whatever onConfigureLayout stored; if it is still null the list shows no items.
		recyclerView.adapter = adapter

		val headerDecoration =
			HeaderDecoration(recyclerView.context, linearLayoutManager.orientation)
		recyclerView.addItemDecoration(headerDecoration)
	}

	// Assumes the host activity implements TaskNavigator; otherwise this throws
	// ClassCastException.
	override fun showTasks(
		tasklistId: Long,
		projectId: Long,
		showCompleted: Boolean
	)
	{
		(hostActivity as TaskNavigator).showTasks(tasklistId, projectId, showCompleted)
	}

	// Like showTasks, this goes straight to the host activity rather than through globalNavigator.
	override fun openTask(projectId: Long)
	{
		(hostActivity as TaskNavigator).openTask(projectId)
	}

	override fun setProgress(
		projectId: Long,
		requestCode: Int
	)
	{
		// Launches the creator with the caller's requestCode. Its result comes back through
		// onActivityResult.
		startActivityForResult(
			TaskListCreatorActivity.createIntent(
				hostActivity,
				projectId
			), requestCode
		)
	}

	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?
	)
	{
		super.onActivityResult(requestCode, resultCode, data)
		// Forwards every result unfiltered, so the presenter must match the requestCode it passed
		// to setProgress.
		taskListsPresenter.onActivityResult(requestCode, resultCode, data)
	}

	override fun onDetach()
	{
		super.onDetach()
		// Clears the target set in onAttach, so the activity-backed navigator is not kept after
		// detach.
		globalNavigator.setNavigator(null)
	}

	override fun onDismissed()
	{
		// A dismissal is reported to the presenter as an add click.
		taskListsPresenter.onAddClicked()
	}

	override fun onAttach(context: Context)
	{
		super.onAttach(context)
		// The host activity must implement both TaskNavigator and ProjectRemovalListener;
		// otherwise attaching throws ClassCastException.
		globalNavigator.setNavigator(
			ActivityNavigator(
				this,
				requireActivity() as TaskNavigator,
				requireActivity() as ProjectRemovalListener,
				requireContext()
			)
		)
	}

	// This and the following overrides each forward unchanged to globalNavigator, which holds the
	// ActivityNavigator installed in onAttach.
	override fun moveTask(
		messageId: Long,
		projectId: Long
	)
	{
		globalNavigator.moveTask(messageId, projectId)
	}

	override fun deleteTask(calendarEventId: Long)
	{
		globalNavigator.deleteTask(calendarEventId)
	}

	override fun linkTasks(
		taskId: Long,
		projectId: Long
	)
	{
		globalNavigator.linkTasks(taskId, projectId)
	}

	override fun editTask(projectId: Long)
	{
		globalNavigator.editTask(projectId)
	}

	override fun navigateToTaskCreator(
		requestCode: Int,
		taskCreatorArguments: TaskCreatorArguments
	)
	{
		globalNavigator.navigateToTaskCreator(requestCode, taskCreatorArguments)
	}

	override fun moveTaskToList(
		taskListId: Long,
		projectId: Long
	)
	{
		globalNavigator.moveTaskToList(taskListId, projectId)
	}

	override fun openTaskTab(requestCode: Int)
	{
		globalNavigator.openTaskTab(requestCode)
	}

	override fun selectTab(requestCode: Int)
	{
		globalNavigator.selectTab(requestCode)
	}

	override fun showTabCount(requestCode: Int)
	{
		globalNavigator.showTabCount(requestCode)
	}

	override fun hideTab(requestCode: Int)
	{
		globalNavigator.hideTab(requestCode)
	}

	override fun setTabPosition(requestCode: Int)
	{
		globalNavigator.setTabPosition(requestCode)
	}
}
