/*
 * Presenter for the main project list screen. It registers a haptic error-reporting loader and a
 * category listener on ProjectsPagePresenter, and binds creator permissions to the view's
 * visibility. It drives the cached processor with refresh, reset and countWithReset(true), the
 * last of which runs on every resume. Selections go to a StarToggler, and a successful result for
 * request code 917 forwards the new project id to the view. Sorting uses the cache-aware
 * comparator, which puts starred projects first and then sorts by name; it is set in onCreate.
 */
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
import com.zalvalin.projects.core.project.list.data.ProjectItem
import view.callback.DialogController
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
     * Convenience constructor that builds a StarToggler over the same interactor, processor and
     * haptic controller.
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

    /**
     * Loading more calls countWithReset(true) on the processor rather than requesting a next page
     * from the interactor.
     */
    override fun loadMore() {
        processor.countWithReset(true)
    }

    /**
     * Uses the same 917 value that onActivityResult accepts as its request code.
     */
    override fun showContent() {
        requireView().setTabPosition(917)
    }

    override fun onInitViews() {
        interactor.showProjects(projectsLoader)
        // Category data comes from innerProcessor, the categorized processor beneath the cache.
        interactor.addCategoryListener(CategoryDataHandler(this, processor.innerProcessor))
    }

    override fun create() {
        // Adds a new ListBinding on every call, and attachView calls this on every attach.
        processor.addLoadListener(ListBinding<ProjectItem>())
    }

    override fun onResume() {
        super.onResume()
        // Reprocesses the list every time the screen resumes, in line with shouldRefreshOnResume
        // returning true (refresh would release the processor's listener).
        loadMore()
    }

    /**
     * The loading indicator stays hidden, although every resume triggers a reload through
     * loadMore.
     */
    override fun shouldShowLoading() = false

    override fun shouldRefreshOnResume() = true

    override fun resetData() {
        processor.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, ProjectPickerDataHandler(processor, this, this))
        // Permission results arrive in ProjectsLoadCallback, which sets the view's visibility.
        bindInteractor(creatorPermissionsInteractor, ProjectsLoadCallback())
    }

    override fun onReleaseResources() {
        interactor.showProjects(null)
        interactor.addCategoryListener(null)
    }

    /**
     * The order matters: super attaches the view before create() registers the list listener, and
     * only then is the presenter disabled with setEnabled(false).
     */
    override fun attachView(view: ProjectDetailView) {
        super.attachView(view)
        create()
        setEnabled(false)
    }

    override fun destroy() {
        // Resets the processor, so its state does not carry over to the next use.
        processor.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK with non-null data for request 917 is handled; cancelled or other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 917) {
            handleSelectedProject(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The comparator is set here rather than in a constructor, so it is applied again on each
        // onCreate.
        processor.sort(ProjectComparators.getCacheAwareComparator(processor))
    }

    private fun handleSelectedProject(data: Intent) {
        // The cast throws ClassCastException if the intent holds any other ResultKey type.
        val result: ProjectCreatorResult = ResultKey.fromIntent(data) as ProjectCreatorResult

        // Passes the result's newProjectId to the view's onProjectRemoved.
        requireView().onProjectRemoved(result.newProjectId)
    }

    override fun onProjectSelected(projectId: Long) {
        projectUpdateUserActionsDelegate.onProjectSelected(projectId)
    }

    private inner class ProjectsLoader :
        HapticErrorPresenter<Long, Project>(hapticFeedbackManager, this@ProjectListPresenter, StringIds.projectsLoadError) {

        override val presenter: DialogController
            get() = this@ProjectListPresenter.requireView()
    }

    /**
     * Inner class so it can reach requireView(); it extends ProcessorBinding and is bound to the
     * creator permissions interactor in onInitComponents.
     */
    private inner class ProjectsLoadCallback : ProcessorBinding(), DataCallback<CreatorPermissions> {

        override fun onData(data: CreatorPermissions, params: DataParams) {
            // Visibility follows canAddProjects each time permission data arrives; params is not
            // used.
            requireView().setVisible(data.canAddProjects)
        }
    }
}
