/*
 * Runs a paginated milestone list screen on top of one shared MilestoneListPipeline, whose primary
 * processor is sorted once at construction. Attaching a view selects the status filter that
 * matches the interactor's current filter and registers a load callback on the pipeline, and
 * destroy clears that callback. Assignee selection, page loading and project data are each routed
 * into the pipeline through their own inner binding. Completion toggles go to
 * MilestoneUserActions, and the selected project id stays at -1 until onProjectChanged stores one.
 */
package com.zalvalin.projects.core.milestone.list.actions

import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.milestone.page.MilestonePageView
import app.milestone.page.MilestonePageView.MilestonePageListener
import app.people.selection.PersonSelectionCallback.PersonSelectionListener
import project.details.ProjectFeatureListener
import app.property.fastLazy
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestonePage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.filter.selection.CommentListAdapterBase
import com.zalvalin.projects.core.filter.selection.CommentListPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.milestone.analytics.DueTasksView
import com.zalvalin.projects.core.task.view.TaskIdListener
import com.zalvalin.projects.core.task.view.TaskItemView
import com.zalvalin.projects.core.task.view.MilestoneListView
import com.zalvalin.projects.core.milestone.list.MilestoneProcessor
import com.zalvalin.projects.core.milestone.list.MilestoneListPipeline
import com.zalvalin.projects.core.milestone.list.MilestoneStatusFilter
import com.zalvalin.projects.core.milestone.list.MilestoneUiModel
import com.zalvalin.projects.core.milestone.list.TaskComparators
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController

class MilestoneListPresenter(
	private val interactor: MilestonePageView,
	private val projectInteractor: ProjectFeatureListener,
	private val processorDelegate: MilestoneListPipeline,
	private val namedFilterPresenter: CommentListPresenter,
	private val analytics: DueTasksView,
	private val hapticFeedbackManager: HapticFeedbackController,
	private val milestoneUserActionsDelegate: MilestoneUserActions
) : PaginatedPresenter<MilestoneListView>(),
	TaskItemView,
	TaskIdListener {

	/**
	 * Builds a MilestoneUserActions from the same interactor, pipeline, analytics and haptic
	 * controller, so the actions change the very items this presenter lists.
	 */
	constructor(
		interactor: MilestonePageView,
		projectInteractor: ProjectFeatureListener,
		processorDelegate: MilestoneListPipeline,
		namedFilterPresenter: CommentListPresenter,
		analytics: DueTasksView,
		hapticFeedbackManager: HapticFeedbackController
	) : this(
		interactor, projectInteractor, processorDelegate, namedFilterPresenter, analytics, hapticFeedbackManager,
		MilestoneUserActions(interactor, processorDelegate, analytics, hapticFeedbackManager)
	)

	/**
	 * Holds -1 until onProjectChanged runs, and getProjectId and setSelectedId read it as it
	 * stands.
	 */
	private var currentProjectId = -1L

	override fun getProjectId(): Long = currentProjectId

	/**
	 * The cast is checked on first access. That happens in the init block below, so a pipeline
	 * whose primary is not a MilestoneProcessor fails at construction.
	 */
	private val processor: MilestoneProcessor by fastLazy {
		processorDelegate.primary as MilestoneProcessor
	}

	/**
	 * Built during construction and passed this presenter, so the error handling is ready before
	 * onInitViews registers it as the page listener.
	 */
	private val pageLoader = ListLoader()

	init {
		// Reading processor here forces the lazy cast above, and the sort order is set once for
		// the presenter's whole lifetime.
		processor.sort(TaskComparators.instance.comparator)
	}

	private fun setupNamedFilter() {
		namedFilterPresenter.setListener(ProjectFilterCallback())
		// Maps the interactor's API name to a filter whose id is preselected, the reverse of what
		// ProjectFilterCallback.onItemAdded does.
		val currentFilter = MilestoneStatusFilter.fromApiName(interactor.statusFilter)
		namedFilterPresenter.setComments(MilestoneStatusFilter.filters, currentFilter.id)
	}
	
	override fun onInitViews() {
		// Paired with onReleaseResources, which passes null to both setters to detach these
		// listeners.
		interactor.onPersonsSelected(AssigneeCallback())
		interactor.setPageListener(pageLoader)
	}

	override fun create() {
		processorDelegate.addLoadListener(ProcessorCallback())
	}
	
	override fun onResume() {
		super.onResume()
		// Reprocesses on every resume (refresh releases the pipeline's listener).
		loadMore()
	}

	override fun resetData() {
		processorDelegate.reset()
	}

	override fun onInitComponents() {
		registerPaginatedInteractor(interactor, PageLoader())
		bindInteractor(projectInteractor, ProjectSelectionCallback())
		bindPresenter(namedFilterPresenter)
	}

	override fun onReleaseResources() {
		interactor.onPersonsSelected(null)
		interactor.setPageListener(null)
	}

	override fun setSelectedId(id: Long) {
		// Before any project is chosen, this passes -1 as the project id.
		requireView().onRangeChanged(id, projectId)
	}

	/**
	 * Stores the id first, so getProjectId already returns the new value while the interactor and
	 * project interactor are told of the change.
	 */
	override fun onProjectChanged(projectId: Long) {
		this.currentProjectId = projectId
		interactor.setProjectId(projectId)
		projectInteractor.onProjectChanged(projectId)
	}

	override fun attachView(view: MilestoneListView) {
		super.attachView(view)
		setupNamedFilter()
		analytics.setScreenName(view.label)
		// Registers the processor callback here. destroy removes the pipeline's callback.
		create()
		// Runs after create, so the load callback is already registered when the presenter is
		// disabled.
		setEnabled(false)
	}

	override fun destroy() {
		// Passing null replaces the callback that create registered.
		processorDelegate.addLoadListener(null)
	}
	
	override fun refresh() {
		processorDelegate.refresh()
	}

    override fun loadMore() {
        // The value is thrown away, and the read alone drives the pipeline, the same call
        // MilestoneUserActions.toggle makes.
        processorDelegate.count
    }

	override fun setHighlighted(highlighted: Boolean) {
		// The highlight state is shown as the filter list's loading state.
		namedFilterPresenter.setLoading(highlighted)
	}

    override fun shouldRefreshOnResume(): Boolean {
        return true
    }

    private inner class ProcessorCallback : ListBinding<MilestoneUiModel>()

	/**
	 * Routes picked people into the pipeline under MilestoneListPipeline.peopleKey.
	 */
	private inner class AssigneeCallback :
		SecondaryKeyBinding<Person>(
			processorDelegate, MilestoneListPipeline.peopleKey, false
		),
		PersonSelectionListener

	private inner class PageLoader :
		ProcessedPageBinding<MilestonePage, Milestone>(processorDelegate, true),
		MilestonePageListener

	private inner class ProjectFilterCallback : CommentListAdapterBase() {
		/**
		 * Here i is a filter id, and it is turned back into the API name that the interactor
		 * stores.
		 */
		override fun onItemAdded(i: Long) {
			val filter = MilestoneStatusFilter.fromId(i)
			interactor.setStatusFilter(filter.getApiName())
		}
	}

	private inner class ProjectSelectionCallback : ProcessorBinding(), DataCallback<Project> {
		override fun onData(data: Project, params: DataParams) {
			// Only the project's name is used from the loaded data.
			requireView().setProjectName(data.name)
		}
	}

	private inner class ListLoader : HapticErrorPresenter<Long, Milestone>(
		hapticFeedbackManager, this@MilestoneListPresenter, StringIds.milestoneErrorMessage
	) {
		/**
		 * Resolved on each access, so error dialogs go to whichever view is attached at that
		 * moment.
		 */
		override val presenter: DialogController
			get() = this@MilestoneListPresenter.requireView()
	}

	override fun onIdChanged(id: Long) {
		milestoneUserActionsDelegate.onIdChanged(id)
	}
}
