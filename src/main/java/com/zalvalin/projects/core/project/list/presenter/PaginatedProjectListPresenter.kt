/*
 * Presenter for the paginated, text-filterable project list. It gives ProjectsPageController a
 * loader that reports load errors with haptic feedback and registers a category listener fed by
 * the cached processor's inner processor. Project selections are routed to a StarToggler. Sorting
 * is fixed at construction to the cache-aware comparator, which puts starred projects first and
 * then sorts by name. On release, both controller registrations are cleared by passing null.
 */
package com.zalvalin.projects.core.project.list.presenter

import app.project.list.ProjectsPageController
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.picker.base.star.ProjectSelectionListener
import com.zalvalin.projects.core.picker.base.star.StarToggler
import com.zalvalin.projects.core.projects.list.ProjectDetailView
import com.zalvalin.projects.core.projects.list.ProjectListItemView
import com.zalvalin.projects.core.project.list.data.CachedProjectsProcessor
import com.zalvalin.projects.core.project.list.data.ProjectComparators
import com.zalvalin.projects.core.project.list.data.ProjectItem
import com.zalvalin.projects.core.picker.data.CategoryDataHandler
import com.zalvalin.projects.core.picker.data.ProjectPickerDataHandler
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController

class PaginatedProjectListPresenter(
    private val interactor: ProjectsPageController,
    private val processor: CachedProjectsProcessor,
    private val hapticFeedbackManager: HapticFeedbackController,
    private val projectUpdateUserActionsDelegate: StarToggler
) : BaseTextFilterPresenter<Project, ProjectsPage, ProjectItem, ProjectDetailView>(interactor),
    ProjectListItemView,
    ProjectSelectionListener {

    /**
     * Convenience constructor that builds a StarToggler over the same controller, processor and
     * haptic controller, so the toggler and the list share one processor instance.
     */
    constructor(
        interactor: ProjectsPageController,
        processor: CachedProjectsProcessor,
        hapticFeedbackManager: HapticFeedbackController
    ) : this(interactor, processor, hapticFeedbackManager, StarToggler(
        interactor, processor, hapticFeedbackManager
    ))

    /**
     * Created once per presenter; as an inner class it reaches the presenter's current view
     * whenever an error dialog is needed.
     */
    private val loader = ProjectsLoader()

    /**
     * The sort is set once at construction, not in onCreate, and the comparator reads
     * starred state from the processor.
     */
    init {
        processor.sort(
            ProjectComparators.getCacheAwareComparator(
                processor
            )
        )
    }

    override fun onInitViews() {
        interactor.showProjects(loader)
        // Category data comes from innerProcessor, the categorized processor under the cache, not
        // from the caching wrapper.
        interactor.addCategoryListener(CategoryDataHandler(this, processor.innerProcessor))
    }

    override fun onInitComponents() {
        // This presenter is passed for both trailing parameters of the data handler.
        registerPaginatedInteractor(interactor, ProjectPickerDataHandler(processor, this, this))
    }

    /**
     * Mirrors onInitViews by clearing both registrations with null.
     */
    override fun onReleaseResources() {
        interactor.showProjects(null)
        interactor.addCategoryListener(null)
    }

    /**
     * Returns the injected processor instead of building a new one, so the base presenter works on
     * the same instance that was sorted in init.
     */
    override fun createInteractor(): CachedProjectsProcessor = processor

    override fun onProjectSelected(projectId: Long) {
        projectUpdateUserActionsDelegate.onProjectSelected(projectId)
    }

    private inner class ProjectsLoader :
        HapticErrorPresenter<Long, Project>(hapticFeedbackManager, this@PaginatedProjectListPresenter, StringIds.projectsLoadError) {

        /**
         * Resolved on each access, so the dialog controller is whichever view is attached at that
         * moment.
         */
        override val presenter: DialogController
            get() = this@PaginatedProjectListPresenter.requireView()
    }
}
