package com.zalvalin.projects.core.project.list.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.creator.permissions.CreatorPermissions
import app.permissions.EntityCallback
import app.project.list.ProjectsPagePresenter
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.listeners.impl.ListBinding
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.picker.base.star.ProjectSelectionListener
import com.zalvalin.projects.core.picker.base.star.StarToggler
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult
import com.zalvalin.projects.core.projects.list.ProjectDetailView
import com.zalvalin.projects.core.projects.list.ProjectPresenterView
import com.zalvalin.projects.core.project.list.data.CachedProjectsProcessor
import com.zalvalin.projects.core.project.list.data.ProjectComparators
import com.zalvalin.projects.core.picker.data.CategoryDataHandler
import com.zalvalin.projects.core.picker.data.ProjectPickerDataHandler
import com.zalvalin.projects.core.util.HapticFeedbackController

class ProjectListPresenter(
    private val interactor: ProjectsPagePresenter,
    private val creatorPermissionsInteractor: EntityCallback,
    private val processor: CachedProjectsProcessor,
    private val hapticFeedbackManager: HapticFeedbackController,
    private val projectUpdateUserActionsDelegate: StarToggler
) : PaginatedPresenter<ProjectDetailView>(), ProjectPresenterView, ProjectSelectionListener {

    /**
     * Builds the StarToggler from the same interactor, processor and haptic controller that the
     * presenter uses.
     */
    constructor(
        interactor: ProjectsPagePresenter,
        creatorPermissionsInteractor: EntityCallback,
        processor: CachedProjectsProcessor,
        hapticFeedbackManager: HapticFeedbackController
    ) : this(interactor, creatorPermissionsInteractor, processor, hapticFeedbackManager, StarToggler(
        interactor, processor, hapticFeedbackManager
    ))

    private val projectsLoader = ProjectsLoader()

    override fun refresh() {
        processor.refresh()
    }

    override fun loadMore() {
        processor.count(true)
    }

    override fun showContent() {
        // 917 is the request code that onActivityResult checks, so both values must change
        // together.
        view.openCreateProject(917)
    }

    override fun setupViews() {
        interactor.showProjects(projectsLoader)
        // CategoryDataHandler gets the categorized inner processor, not the caching wrapper.
        interactor.setCategoryDataHandler(CategoryDataHandler(this, processor.innerProcessor))
    }

    override fun subscribeToProcessor() {
        processor.addLoadListener(ListBinding())
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the screen resumes, in line with shouldRefreshOnResume
        // returning true.
        refresh()
    }

    override fun shouldShowLoading() = false

    override fun shouldRefreshOnResume() = true

    override fun resetGlobalSettings() {
        processor.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, ProjectPickerDataHandler(processor, this, this))
        registerInteractor(creatorPermissionsInteractor, ProjectsLoadCallback())
    }

    override fun onReleaseResources() {
        // Clearing these drops the interactor's references to ProjectsLoader and
        // CategoryDataHandler, both of which hold this presenter.
        interactor.showProjects(null)
        interactor.setCategoryDataHandler(null)
    }

    override fun attachView(view: ProjectDetailView) {
        super.attachView(view)
        subscribeToProcessor()
        setEnabledState(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the processor after the base teardown, so its state does not carry over to the
        // next use.
        processor.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result that carries data for request 917 is handled; cancelled and
        // unrelated results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 917) {
            handleSelectedProject(data)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // The processor is also the Reducer that the comparator reads starred state from, so the
        // sort follows its cached starred values.
        processor.sort(ProjectComparators.getCacheAwareComparator(processor))
    }

    private fun handleSelectedProject(data: Intent) {
        // Throws ClassCastException if the intent carries any other result type.
        val result: ProjectCreatorResult = ResultKey.fromIntent(data) as ProjectCreatorResult

        view.showProject(result.projectId)
    }

    override fun onProjectSelected(projectId: Long) {
        projectUpdateUserActionsDelegate.onProjectSelected(projectId)
    }

    private inner class ProjectsLoader :
        HapticErrorPresenter<Long, Project>(hapticFeedbackManager, this@ProjectListPresenter, StringIds.projectsLoadError) {

        override fun provideView(): ProjectDetailView = this@ProjectListPresenter.view
    }

    /**
     * Shows or hides the option to add projects based on canAddProjects.
     */
    private inner class ProjectsLoadCallback : ProcessorBinding(), DataCallback<CreatorPermissions, DataParams> {

        override fun onData(data: CreatorPermissions, params: DataParams) {
            view.setCanAddProjects(data.canAddProjects)
        }
    }
}
