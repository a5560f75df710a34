/*
 * Drives the project hub screen. On attach it pauses the task list provider, refreshes the
 * interactor and disables the view. When a ProjectTileUiModel arrives, showProjectName pushes the
 * title, tiles and category info to the view, then has the timer list presenter show its TIMERS
 * tab. Features that reach FeaturesCallback go to the ProjectTileProcessor, which is the
 * delegate's primary processor and also supplies the current project. Project changes are passed
 * on to both the timer list presenter and the task list provider.
 */
package com.zalvalin.projects.core.projecthub.presenter

import android.os.Bundle
import project.features.ProjectPageVisibility
import app.project.detail.ProjectsView
import app.project.detail.ProjectsView.ProjectsViewCallback
import app.tasklist.TaskListProvider
import view.callback.DialogController.ErrorCategory
import app.property.createLazy
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.picker.base.ProjectDetailBasePresenter
import com.zalvalin.projects.core.projecthub.ProjectDetailsView
import com.zalvalin.projects.core.project.tile.ProjectHubTab
import com.zalvalin.projects.core.project.tile.ProjectTileProcessor
import com.zalvalin.projects.core.project.tile.ProjectTileUiModel
import com.zalvalin.projects.core.project.tile.ProjectTimersProcessor
import com.zalvalin.projects.core.project.tabs.ProjectHubTile
import com.zalvalin.projects.core.project.tabs.ProjectTab
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView
import com.zalvalin.projects.core.timetracking.timer.TimeSheetListener
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryCallbacks

/**
 * The `by` clauses forward every member of DateChangeListener, TimeEntryCallbacks and
 * TimeSheetListener that is not overridden here to timerListPresenter.
 */
class ProjectHubPresenter(
    projectHubInteractor: ProjectsView,
    private val taskListsInteractor: TaskListProvider,
    private val timerListPresenter: TimeEntryItemView<ProjectHubTab>,
    private val entityActionsPresenter: EntityLinkView,
    private val processorDelegate: ProjectTimersProcessor
) : ProjectDetailBasePresenter<ProjectDetailsView, ProjectTileUiModel, ProjectsView>(
    projectHubInteractor, processorDelegate
), ProjectTabsScreen, DateChangeListener by timerListPresenter,
    TimeEntryCallbacks by timerListPresenter, TimeSheetListener by timerListPresenter {

    /**
     * The `as` cast throws ClassCastException if the delegate's primary processor is not a
     * ProjectTileProcessor.
     */
    private val processor by createLazy {
        processorDelegate.primary as ProjectTileProcessor
    }

    override fun onUploadProgress(id: Long, inProgress: Boolean) {
        super.onUploadProgress(id, inProgress)
        requireView().setLoading(true)
    }

    override fun showErrorState(connectionError: Boolean, isFullLoad: Boolean) {
        requireView().setCategory(ErrorCategory.GENERAL, R.string.project_hub_error)
        requireView().showLoading()
    }

    override fun createEventListener(): ProjectEventListener = FeaturesCallback()

    override fun onAction() {
        setEnabled(true)
    }

    override fun attachView(view: ProjectDetailsView) {
        super.attachView(view)
        taskListsInteractor.pause()
        interactor.refresh()
        // In this class, only onAction enables the view again.
        setEnabled(false)
    }

    override fun showProjectName(model: ProjectTileUiModel) {
        super.showProjectName(model)

        requireView().showTitle(model.name)

        requireView().showItems(model.getItems())

        // With no categoryInfo, only the loading indicator is hidden. When categoryInfo is
        // present, the details are shown and hideLoading is not called here.
        when (val details = model.categoryInfo) {
            null -> requireView().hideLoading()
            else -> requireView().showDetails(details)
        }

        timerListPresenter.showItem(ProjectHubTab.TIMERS)
    }

    /**
     * The base handling runs first, then the timer list and task list providers switch to the same
     * id. refresh reuses this method with the current projectId.
     */
    override fun onProjectChanged(id: Long) {
        super.onProjectChanged(id)
        timerListPresenter.onProjectChanged(id)
        taskListsInteractor.onProjectChanged(id)
    }

    /**
     * Each listed tab type maps to one view call that takes the current project id. Any other type
     * falls through to onStatusChanged, which gets no id.
     */
    override fun showTab(model: ProjectHubTile) {
        val id = projectId
        val view = requireView()
        when (model.type) {
            ProjectTab.TASKS -> view.setEndDate(id)
            ProjectTab.MESSAGES -> view.removeItem(id)
            ProjectTab.FILES -> view.onFileDeleted(id)
            ProjectTab.NOTEBOOKS -> view.onNoteDeleted(id)
            ProjectTab.OVERVIEW -> view.showItem(id)
            ProjectTab.MILESTONES -> view.onItemSelected(id)
            ProjectTab.TIME -> view.deleteItem(id)
            ProjectTab.BOARD -> view.showDetails(id)
            else -> view.onStatusChanged()
        }
    }

    override fun getProjectId(): Long = super.getProjectId()

    override fun onCreate(bundle: Bundle?) {
        taskListsInteractor.onValue(identifier)
        super.onCreate(bundle)
    }

    override fun refresh() =
        onProjectChanged(projectId)

    /**
     * entityActionsPresenter is bound and timerListPresenter is attached only after the base
     * getLabel has run.
     */
    override fun getLabel() {
        super.getLabel()
        bindPresenter(entityActionsPresenter)
        attachPresenter(timerListPresenter)
    }

    /**
     * The processor must already hold a project here, because currentProject uses !! and throws
     * NullPointerException when the entity is null.
     */
    override fun onClicked() {
        entityActionsPresenter.copyEntityLink(currentProject, StringIds.defaultEntityLink, true)
    }

    private val currentProject: Project
        get() = processor.entity!!

    override fun onItemChanged(position: Int, menu: Bundle?) {
        timerListPresenter.onItemChanged(position, menu)
    }

    override fun shouldRefreshOnResume(): Boolean = true

    /**
     * Passes the project features loaded by the interactor on to the processor.
     */
    private inner class FeaturesCallback : ProjectEventListener(), ProjectsViewCallback {

        /**
         * This repeats the cast on primary instead of using the lazy processor, so it throws the
         * same ClassCastException if primary is another type. Each ProjectPageVisibility delivered
         * here goes straight to setFeatures.
         */
        override fun onProjectSelected(featuresChecker: ProjectPageVisibility) {
            (processorDelegate.primary as ProjectTileProcessor).setFeatures(featuresChecker)
        }
    }

}
