/*
 * Drives a single-select project picker. onCreate sets the processor's sort order,
 * onInitComponents binds the paged interactor, and onInitViews sends category data to the
 * processor through CategoryDataHandler. ProjectPickerItemsCallback, the processor's load
 * listener, wraps loaded projects as ProjectPickerItem rows and hands them to the view. attachView
 * installs that listener, refresh and onViewDestroyed remove it, and onViewDestroyed also resets
 * the processor.
 */
package com.zalvalin.projects.core.picker.presenter2

import android.os.Bundle
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.picker.data.CategoryDataHandler
import com.zalvalin.projects.core.project.list.data.CategorizedProjectsProcessor
import com.zalvalin.projects.core.project.list.data.ProjectComparators
import com.zalvalin.projects.core.project.list.data.ProjectItem
import com.zalvalin.projects.core.projects.picker.ProjectPickerView
import com.zalvalin.projects.core.picker.item.ProjectPickerItem
import app.project.list.ProjectsPagePresenter
import app.project.list.ProjectsPagePresenter.ProjectsPageCallback
import app.observable.Identifiable
import entity.repository.Repository

class ProjectPickerPresenter(private val interactor: ProjectsPagePresenter,
                             private val processor: CategorizedProjectsProcessor) :
    BasePickerFragment<ProjectPickerView,
            PickerBaseState,
            ProjectPickerItem>() {

    companion object {
        /**
         * Takes the first selected id, so a result with no selection throws
         * NoSuchElementException.
         */
        fun extractId(result: PickerResult) = result.selectedIds.first().toLong()
    }

    override fun isMultiSelect(): Boolean {
        return false
    }

    /**
     * After the base attach, attachItemsListener installs the items listener, then the presenter is disabled.
     */
    override fun attachView(view: ProjectPickerView) {
        super.attachView(view)
        attachItemsListener()
        setEnabled(false)
    }

    override fun onInitViews() {
        interactor.addCategoryListener(CategoryDataHandler(this, processor))
    }

    override fun attachItemsListener() {
        processor.addLoadListener(ProjectPickerItemsCallback())
    }

    /**
     * No repository backs this picker; its items come through the processor's load listener.
     */
    override fun getPickerAdapter(): Repository<*, List<ProjectPickerItem>>? {
        return null
    }

    override fun onViewDestroyed() {
        // Removes the items listener through refresh, then clears the processor's data.
        super.onViewDestroyed()
        refresh()
        processor.reset()
    }

    override fun resetData() {
        processor.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, ProjectPickerPageCallback())
    }

    override fun onReleaseResources() {
        // Passing null clears the CategoryDataHandler that onInitViews installed.
        interactor.addCategoryListener(null)
    }

    /**
     * Here refresh only detaches the items listener; attachItemsListener attaches it again.
     */
    override fun refresh() {
        processor.addLoadListener(null)
    }

    override fun loadMore() {
        // Asks the interactor for the next page, which reaches the processor through
        // ProjectPickerPageCallback.
        interactor.loadNextDataPage()
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        processor.sort(ProjectComparators.projectComparator)
    }

    private inner class ProjectPickerItemsCallback :
        ListBinding<ProjectItem>() {

        /**
         * Passes the typed list to setItems and returns a separate copy as the identifiable
         * list.
         */
        override fun copyToMutableList(data: List<ProjectItem>): MutableList<Identifiable> {
            val items = data.map {
                ProjectPickerItem(it)
            }
            setItems(items)
            return ArrayList(items)
        }

        override fun onListReady(data: MutableList<Identifiable>) {
            requireView().showItems(data)
        }
    }

    /**
     * Feeds interactor pages into the processor; a project click refreshes the page for that
     * project's id.
     */
    private inner class ProjectPickerPageCallback :
        ProcessedPageBinding<ProjectsPage,
                Project>(processor, true),
        ProjectsPageCallback {

        override fun onProjectClicked(projectId: Long) {
            refreshPage(projectId)
        }
    }
}
